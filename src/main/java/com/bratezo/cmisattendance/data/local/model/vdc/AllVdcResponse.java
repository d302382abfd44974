/*
 * Reads a status string and a data array straight into AllVdc objects; Gson leaves either one null
 * when its key is missing.
 */
package com.bratezo.cmisattendance.data.local.model.vdc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the all-VDC download.
 */
public class AllVdcResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<AllVdc> data;

    public String getStatus() {
        return status;
    }

    public List<AllVdc> getData() {
        return data;
    }
}
