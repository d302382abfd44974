package com.bratezo.cmisattendance.data.local.model.activity;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the activity download; data holds the activities and projects.
 */
public class ActivityResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
