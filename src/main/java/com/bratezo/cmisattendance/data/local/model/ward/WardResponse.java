package com.bratezo.cmisattendance.data.local.model.ward;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the ward download: ward numbers as plain strings.
 */
public class WardResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<String> mData;

    public String getStatus() {
        return status;
    }

    public List<String> getmData() {
        return mData;
    }
}
