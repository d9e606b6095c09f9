/*
 * Envelope Gson reads for an exam sync call: a numeric responseCode beside the ExamSyncData
 * payload. A missing "ResponseCode" reads as 0, and a missing "SyncData" leaves syncData null.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamSyncResponse {
    @Expose
    @SerializedName("ResponseCode")
    private int responseCode;
    @Expose
    @SerializedName("SyncData")
    private ExamSyncData syncData;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public ExamSyncData getSyncData() {
        return syncData;
    }

    public void setSyncData(ExamSyncData syncData) {
        this.syncData = syncData;
    }
}
