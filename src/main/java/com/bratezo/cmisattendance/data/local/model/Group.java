package com.bratezo.cmisattendance.data.local.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A household group of one ward. The id comes from the server and is stored as it is. Group is an
 * SQL keyword, so every statement quotes the table name.
 */
@Entity
public class Group {

    @SerializedName("vdc")
    @ColumnInfo(name = "vdc")
    private String vdc;

    @SerializedName("district")
    @ColumnInfo(name = "district")
    private String district;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String name;

    @PrimaryKey
    @SerializedName("id")
    @ColumnInfo(name = "id")
    private int id;

    @SerializedName("ward")
    @ColumnInfo(name = "ward")
    private String ward;

    public String getVdc() {
        return vdc;
    }

    public void setVdc(String vdc) {
        this.vdc = vdc;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    /**
     * Returns the name, which spinners show.
     */
    @Override
    public String toString() {
        return name;
    }
}
