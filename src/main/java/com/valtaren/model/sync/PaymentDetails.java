/*
 * Holds payment gateway settings for a branch as nine private fields with getters and setters. It
 * has no logic. Unlike the other sync models it has no Gson annotations, so a reflective mapper
 * sees the raw field names.
 */
package com.valtaren.model.sync;

public class PaymentDetails {

    /**
     * Without SerializedName, Gson would use the field names exactly as spelled, such as Branch_Id
     * and Payment_Mid. Under excludeFieldsWithoutExposeAnnotation it would skip every field here.
     */
    private String Branch_Id;
    private String Payment_Mid;
    private String Payment_MerchantKey;
    private String Payment_WEBSITE;
    private String Payment_INDUSTRYTYPE_ID;
    private String Payment_CHANNELID;
    private String Payment_Theme;
    private String GatewayType;
    private boolean PaymentActive;

    /**
     * The accessor is named PaymentBranchID while the field is Branch_Id; renaming either one does
     * not change the other.
     */
    public String getPaymentBranchID() {
        return Branch_Id;
    }

    public void setPaymentBranchID(String paymentBranchID) {
        this.Branch_Id = paymentBranchID;
    }

    /**
     * The accessor spells MID in capitals while the field is Payment_Mid.
     */
    public String getPayment_MID() {
        return Payment_Mid;
    }

    public void setPayment_MID(String payment_MID) {
        this.Payment_Mid = payment_MID;
    }

    public String getPayment_MerchantKey() {
        return Payment_MerchantKey;
    }

    public void setPayment_MerchantKey(String payment_MerchantKey) {
        this.Payment_MerchantKey = payment_MerchantKey;
    }

    public String getPayment_CHANNELID() {
        return Payment_CHANNELID;
    }

    public void setPayment_CHANNELID(String payment_CHANNELID) {
        this.Payment_CHANNELID = payment_CHANNELID;
    }

    public String getPayment_INDUSTRYTYPE_ID() {
        return Payment_INDUSTRYTYPE_ID;
    }

    public void setPayment_INDUSTRYTYPE_ID(String payment_INDUSTRYTYPE_ID) {
        this.Payment_INDUSTRYTYPE_ID = payment_INDUSTRYTYPE_ID;
    }

    public String getPayment_WEBSITE() {
        return Payment_WEBSITE;
    }

    public void setPayment_WEBSITE(String payment_WEBSITE) {
        this.Payment_WEBSITE = payment_WEBSITE;
    }

    public String getPayment_Theme() {
        return Payment_Theme;
    }

    public void setPayment_Theme(String payment_Theme) {
        this.Payment_Theme = payment_Theme;
    }

    /**
     * This getter uses "get" rather than "is" for a boolean. Its value is false until
     * setPaymentActive is called or a mapper fills it.
     */
    public boolean getPaymentActive() {
        return PaymentActive;
    }

    public void setPaymentActive(boolean paymentActive) {
        PaymentActive = paymentActive;
    }

    /**
     * The gateway type is free text; no set of allowed values is checked here.
     */
    public String getGatewayType() {
        return GatewayType;
    }

    public void setGatewayType(String gatewayType) {
        GatewayType = gatewayType;
    }
}
