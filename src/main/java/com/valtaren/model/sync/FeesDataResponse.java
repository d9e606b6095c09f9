/*
 * Gson target for the fees sync reply: three lists, sync detail, fee entries and payment
 * transactions, each bound to its JSON key by @SerializedName. A key missing from the reply leaves
 * its list null, and getters return the stored list itself, not a copy.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeesDataResponse {

    @Expose
    @SerializedName("SyncDetail")
    private ArrayList<SyncDate> syncDetail;


    /**
     * This key starts in lowercase, unlike the other two, and must match the server text exactly.
     */
    @Expose
    @SerializedName("activityFeeDetail")
    private ArrayList<FeeManagement> activityFeeDetail;

    /**
     * The field name differs from its key PaymentTransactionDetail; only the annotation decides
     * the mapping.
     */
    @Expose
    @SerializedName("PaymentTransactionDetail")
    private ArrayList<PaymentDetails> paymentDetails;

    public ArrayList<SyncDate> getSyncDetail() {
        return syncDetail;
    }

    public void setSyncDetail(ArrayList<SyncDate> syncDetail) {
        this.syncDetail = syncDetail;
    }



    public ArrayList<FeeManagement> getActivityFeeDetail() {
        return activityFeeDetail;
    }

    public void setActivityFeeDetail(ArrayList<FeeManagement> activityFeeDetail) {
        this.activityFeeDetail = activityFeeDetail;
    }

    public ArrayList<PaymentDetails> getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(ArrayList<PaymentDetails> paymentDetails) {
        this.paymentDetails = paymentDetails;
    }
}
