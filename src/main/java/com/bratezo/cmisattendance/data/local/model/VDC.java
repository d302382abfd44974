package com.bratezo.cmisattendance.data.local.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Room entity that Gson also fills from the VDC download. district_id is not in that JSON; it is
 * set locally before the row is stored.
 */
@Entity(indices = {@Index(value = {"vdc_id", "district_id"}, unique = true)})
public class VDC {

    @NonNull
    @PrimaryKey
    @SerializedName("VDC_ID")
    @ColumnInfo(name = "vdc_id")
    private String mVDCID;

    @SerializedName("VDC_NAME")
    @ColumnInfo(name = "vdc_name")
    private String mVDCNAME;

    @ColumnInfo(name = "district_id")
    private String districtId;

    public String getVDCID() {
        return mVDCID;
    }

    public void setVDCID(String mVDCID) {
        this.mVDCID = mVDCID;
    }

    // Same field as getVDCID.
    public String getmVDCID() {
        return mVDCID;
    }

    public String getVDCNAME() {
        return mVDCNAME;
    }

    public void setVDCNAME(String mVDCNAME) {
        this.mVDCNAME = mVDCNAME;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    /**
     * Returns the name, which spinners show.
     */
    @Override
    public String toString() {
        return mVDCNAME;
    }
}
