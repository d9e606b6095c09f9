/*
 * Gson wrapper whose only content is the JSON "Table" array of StudentInfo records; the list is
 * null when the key is absent, and the setter stores the given list as is.
 */
package com.valtaren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtaren.model.sync.StudentInfo;

import java.util.ArrayList;

public class PersonalInfo {

    @SerializedName("Table")
    @Expose
    private ArrayList<StudentInfo> table;

    public ArrayList<StudentInfo> getTable() {
        return table;
    }

    public void setTable(ArrayList<StudentInfo> personalInfo) {
        this.table = personalInfo;
    }
}
