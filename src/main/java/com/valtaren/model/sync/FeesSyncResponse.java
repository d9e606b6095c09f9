package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the GetFeeReceiptsCompressed answer. Data holds the Base64 of the gzip of the
 * JSON list of ReceiptData.
 */
public class FeesSyncResponse {

    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;

    @SerializedName("Data")
    @Expose
    private String data;

    @SerializedName("LastSyncDate")
    @Expose
    private String lastSyncDate;

    public int getResponseCode() {
        return responseCode;
    }

    public String getData() {
        return data;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }
}
