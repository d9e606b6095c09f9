/*
 * Top-level reply of a fee status call as mapped by Gson: a numeric ResponseCode, a separate
 * string code and message pair, a list of Data entries and a ReceiptData. Fields keep the JSON
 * keys' spelling, with @SerializedName stating each key.
 */
package com.valtaren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtaren.model.sync.ReceiptData;

import java.util.List;

public class FeeStatusResponse {

    @SerializedName("ResponseCode")
    @Expose
    private int ResponseCode;
    /**
     * RESPCODE and RESPMSG are plain strings kept apart from ResponseCode; this class does not
     * relate the two codes.
     */
    @SerializedName("RESPCODE")
    @Expose
    private String RESPCODE;
    @SerializedName("RESPMSG")
    @Expose
    private String RESPMSG;
    /**
     * Null when the key is absent; the list is returned and stored as is, without copying here.
     */
    @SerializedName("Data")
    @Expose
    private List<com.valtaren.model.Data> Data;
    @SerializedName("ReceiptData")
    @Expose
    private ReceiptData receiptData;

    /**
     * @return The ResponseCode
     */
    public int getResponseCode() {
        return ResponseCode;
    }

    /**
     * @param ResponseCode The ResponseCode
     */
    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    /**
     * @return The RESPCODE
     */
    public String getRESPCODE() {
        return RESPCODE;
    }

    /**
     * @param RESPCODE The RESPCODE
     */
    public void setRESPCODE(String RESPCODE) {
        this.RESPCODE = RESPCODE;
    }

    /**
     * @return The RESPMSG
     */
    public String getRESPMSG() {
        return RESPMSG;
    }

    /**
     * @param RESPMSG The RESPMSG
     */
    public void setRESPMSG(String RESPMSG) {
        this.RESPMSG = RESPMSG;
    }

    /**
     * @return The Data
     */
    public List<com.valtaren.model.Data> getData() {
        return Data;
    }

    /**
     * @param Data The Data
     */
    public void setData(List<com.valtaren.model.Data> Data) {
        this.Data = Data;
    }

    /**
     * Null when the response carries no ReceiptData key.
     */
    public ReceiptData getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(ReceiptData receiptData) {
        this.receiptData = receiptData;
    }
}
