/*
 * Gson fills status and the list of Group rows; data stays null when the JSON has no data key.
 */
package com.bratezo.cmisattendance.data.local.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the group download.
 */
public class GroupResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<Group> data;

    public String getStatus() {
        return status;
    }

    public List<Group> getData() {
        return data;
    }
}
