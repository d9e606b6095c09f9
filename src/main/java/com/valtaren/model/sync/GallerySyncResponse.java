package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the GetStudentGalleryCompressed answer. Data holds the Base64 of the gzip of
 * the JSON list of GallerySyncResult.
 */
public class GallerySyncResponse {

    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;

    @SerializedName("Data")
    @Expose
    private String data;

    public int getResponseCode() {
        return responseCode;
    }

    public String getData() {
        return data;
    }
}
