package com.bratezo.cmisattendance.data.local.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the VDC download for one district.
 */
public class VdcResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<VDC> data;

    public String getStatus() {
        return status;
    }

    public List<VDC> getData() {
        return data;
    }
}
