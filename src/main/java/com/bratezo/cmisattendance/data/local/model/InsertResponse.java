/*
 * Gson fills status and message from the server's reply; a key missing from the JSON leaves its
 * field null.
 */
package com.bratezo.cmisattendance.data.local.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the attendance upload answer.
 */
public class InsertResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
