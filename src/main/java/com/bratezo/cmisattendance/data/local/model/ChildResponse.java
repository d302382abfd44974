/*
 * Gson model for the reply to a household download. Status and message sit at the top, and data
 * holds the ward's ids (MasterData) and the list of Child records. Any key missing from the JSON
 * leaves its field null, so callers must check data and children before using them.
 */
package com.bratezo.cmisattendance.data.local.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the household download: the children of one ward and the ward's ids.
 */
public class ChildResponse {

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

    public static class Data {

        /**
         * The JSON key is master_data, the field mMasterData, and the getter keeps that prefix
         * (getmMasterData).
         */
        @SerializedName("master_data")
        private MasterData mMasterData;

        @SerializedName("children")
        private List<Child> children;

        public MasterData getmMasterData() {
            return mMasterData;
        }

        public List<Child> getChildren() {
            return children;
        }
    }

    /**
     * The district, VDC and ward the children belong to, as strings.
     */
    public static class MasterData {

        /**
         * District, vdc and ward are strings, matching the String id columns of the local tables.
         */
        @SerializedName("district")
        private String district;

        @SerializedName("vdc")
        private String vdc;

        @SerializedName("ward")
        private String ward;

        public String getDistrict() {
            return district;
        }

        public String getVdc() {
            return vdc;
        }

        public String getWard() {
            return ward;
        }
    }
}
