package com.bratezo.cmisattendance.data.local.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A ward number of one VDC. downloaded is only filled by WardDao.getWardDownloadInfo and is null
 * otherwise.
 */
@Entity(indices = {@Index(value = {"vdc_id", "ward_id"}, unique = true)})
public class Ward {

    // 0 on insert lets SQLite assign the key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "district_id")
    private String mDISTRICTID;

    @ColumnInfo(name = "vdc_id")
    private String mVDCID;

    @ColumnInfo(name = "ward_id")
    private String mWARDID;

    // Boxed Boolean, so "not filled" reads as null rather than false.
    @ColumnInfo(name = "downloaded")
    private Boolean downloaded;

    // No-argument constructor for Room, which then fills the fields through the setters.
    public Ward() {
    }

    // id stays 0, so Room assigns it on insert; downloaded stays null.
    public Ward(String districtId, String vdcId, String wardId) {
        this.mDISTRICTID = districtId;
        this.mVDCID = vdcId;
        this.mWARDID = wardId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDISTRICTID() {
        return mDISTRICTID;
    }

    public void setDISTRICTID(String mDISTRICTID) {
        this.mDISTRICTID = mDISTRICTID;
    }

    public String getVDCID() {
        return mVDCID;
    }

    public void setVDCID(String mVDCID) {
        this.mVDCID = mVDCID;
    }

    public String getWARDID() {
        return mWARDID;
    }

    public void setWARDID(String mWARDID) {
        this.mWARDID = mWARDID;
    }

    public Boolean getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(Boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * Returns the ward number, which spinners show.
     */
    @Override
    public String toString() {
        // Null when no ward id is set.
        return mWARDID;
    }
}
