/*
 * Login reply holding a numeric code and a list of student records. Being Serializable, it can go
 * through Java serialization, which succeeds only if StudentDetails is Serializable too.
 */
package com.valtaren.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginResponse implements Serializable {
    private int ResponseCode;
    private ArrayList<StudentDetails> StudentDetails;

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public ArrayList<StudentDetails> getStudentDetails() {
        return StudentDetails;
    }

    public void setStudentDetails(ArrayList<StudentDetails> studentDetail) {
        StudentDetails = studentDetail;
    }
}
