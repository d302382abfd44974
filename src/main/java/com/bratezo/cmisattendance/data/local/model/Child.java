package com.bratezo.cmisattendance.data.local.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Uniqueness covers the pair, not child_id alone. So child_id 5 with type A and child_id 5 with
 * type B are two valid rows, but a second (5, A) row breaks the index, and the insert's conflict
 * strategy decides the outcome.
 */
@Entity(indices = {@Index(value = {"child_id", "child_type"}, unique = true)})
public class Child {

    @SerializedName("GROUP_ID")
    @ColumnInfo(name = "group_id")
    String groupId;

    // When this is 0 on insert, Room assigns the next row id. It is local to the database and
    // unrelated to child_id.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int primaryId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(int primaryId) {
        this.primaryId = primaryId;
    }

    // vdcId, districtId and ward_name have no SerializedName, so Gson would fill them only from
    // JSON keys spelled exactly like these field names.
    @ColumnInfo(name = "vdc_id")
    private String vdcId;

    @ColumnInfo(name = "district_id")
    private String districtId;

    @ColumnInfo(name = "mobile_number")
    @SerializedName("MOBILE")
    private String mobile_number;

    // The HOUSEHEAD value goes into the adult_data column. ChildAttendance stores its adult_name
    // field under this same column name.
    @ColumnInfo(name = "adult_data")
    @SerializedName("HOUSEHEAD")
    private String adult_data;

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getAdult_data() {
        return adult_data;
    }

    public void setAdult_data(String adult_data) {
        this.adult_data = adult_data;
    }


    @ColumnInfo(name = "child_name")
    @SerializedName("NAME")
    private String name;


    @ColumnInfo(name = "ward_name")
    private String ward_name;


    // Age is a primitive int, so a missing AGE key leaves it at 0 rather than null.
    @ColumnInfo(name = "child_age")
    @SerializedName("AGE")
    int child_age;

    @ColumnInfo(name = "child_ethnicity")
    @SerializedName("ETHNICITY")
    String child_ethnicity;

    @ColumnInfo(name = "child_gender")
    @SerializedName("GENDER")
    String child_gender;

    @ColumnInfo(name = "child_type")
    @SerializedName("TYPE")
    String child_type;

    public int getChild_age() {
        return child_age;
    }

    public void setChild_age(int child_age) {
        this.child_age = child_age;
    }

    public String getChild_ethnicity() {
        return child_ethnicity;
    }

    public void setChild_ethnicity(String child_ethnicity) {
        this.child_ethnicity = child_ethnicity;
    }

    public String getChild_gender() {
        return child_gender;
    }

    public void setChild_gender(String child_gender) {
        this.child_gender = child_gender;
    }

    public String getChild_type() {
        return child_type;
    }

    public void setChild_type(String child_type) {
        this.child_type = child_type;
    }


    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getVdcId() {
        return vdcId;
    }

    public void setVdcId(String vdcId) {
        this.vdcId = vdcId;
    }

    public String getWard_name() {
        return ward_name;
    }

    public void setWard_name(String ward_name) {
        this.ward_name = ward_name;
    }

    // A missing ID key leaves child_id at 0. Two such children with the same type would then
    // collide on the unique (child_id, child_type) index.
    @ColumnInfo(name = "child_id")
    @SerializedName("ID")
    private int child_id;

    public int getChild_id() {
        return child_id;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
