package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one master row (id and name), stored in tbl_ExamAttributeMaster.
 */
public class ExamAttributeMaster {

    @SerializedName("ID")
    @Expose
    private int id;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("IsSoftDelete")
    @Expose
    private boolean softDelete;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSoftDelete() {
        return softDelete;
    }
}
