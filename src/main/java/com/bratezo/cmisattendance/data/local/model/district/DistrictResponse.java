/*
 * Holds a district reply as Gson reads it: status and message strings, plus a data object whose
 * district key carries the list, so callers reach the districts through getData().getDistrict().
 */
package com.bratezo.cmisattendance.data.local.model.district;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the district download.
 */
public class DistrictResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Gson leaves an absent key null, so getData or getDistrict can return null for a reply that
     * lacks them.
     */
    public static class Data {

        @SerializedName("district")
        private List<District> district;

        public List<District> getDistrict() {
            return district;
        }
    }
}
