/*
 * Room entity and Gson model for one district row, keyed by the district id string and also
 * holding the district name and a project's id and name. Gson fills the fields from the upper-case
 * JSON keys, and Room stores them under the lower-case column names.
 */
package com.bratezo.cmisattendance.data.local.model.district;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class District implements Serializable {
    /**
     * Room can use a String as the primary key only when it is non-null. Two districts with the
     * same id therefore map to the same row.
     */
    @NonNull
    @SerializedName("DISTRICT_ID")
    @ColumnInfo(name = "district_id")
    @PrimaryKey
    private String mDISTRICTID;

    @SerializedName("DISTRICT_NAME")
    @ColumnInfo(name = "district_name")
    private String mDISTRICTNAME;

    @SerializedName("PROJECT_ID")
    @ColumnInfo(name = "project_id")
    private String project_id;

    @SerializedName("PROJECT_NAME")
    @ColumnInfo(name = "project_name")
    private String project_name;

    @NonNull
    public String getmDISTRICTID() {
        return mDISTRICTID;
    }

    public void setmDISTRICTID(@NonNull String mDISTRICTID) {
        this.mDISTRICTID = mDISTRICTID;
    }

    public String getmDISTRICTNAME() {
        return mDISTRICTNAME;
    }

    public void setmDISTRICTNAME(String mDISTRICTNAME) {
        this.mDISTRICTNAME = mDISTRICTNAME;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    /**
     * This reads and writes the same field as getmDISTRICTID and setmDISTRICTID, so the two
     * accessor pairs are interchangeable.
     */
    public String getDISTRICTID() {
        return mDISTRICTID;
    }

    public void setDISTRICTID(String mDISTRICTID) {
        this.mDISTRICTID = mDISTRICTID;
    }

    public String getDISTRICTNAME() {
        return mDISTRICTNAME;
    }

    public void setDISTRICTNAME(String mDISTRICTNAME) {
        this.mDISTRICTNAME = mDISTRICTNAME;
    }

    /**
     * Returns only the name, so anything that renders items through toString, such as an
     * ArrayAdapter, shows the district name rather than its id.
     */
    @Override
    public @NonNull
    String toString() {
        return mDISTRICTNAME;
    }
}
