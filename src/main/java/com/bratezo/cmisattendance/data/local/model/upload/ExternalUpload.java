/*
 * Gson payload for one external person sent to the server. It carries the same details as
 * ExternalData under different keys: name instead of child_name, ethinicity, age, and days as a
 * single string instead of a list, plus a household head name. It has no Room or Parcelable
 * annotations, so it is used only as serialized JSON.
 */
package com.bratezo.cmisattendance.data.local.model.upload;

import com.google.gson.annotations.SerializedName;

public class ExternalUpload {

    @SerializedName("gender")
    private int gender;

    @SerializedName("mobile_no")
    private String mobileNo;

    @SerializedName("name")
    private String name;

    @SerializedName("househead_name")
    private String househeadName;

    @SerializedName("ethinicity")
    private int ethinicity;

    /**
     * A single string, so a list of present days has to be joined into one value before it is set
     * here.
     */
    @SerializedName("days")
    private String days;

    @SerializedName("age")
    private int age;

    @SerializedName("caste_define")
    private String cast_define;

    public String getCast_define() {
        return cast_define;
    }

    public void setCast_define(String cast_define) {
        this.cast_define = cast_define;
    }

    /**
     * Leaves househeadName, days and cast_define null. By default, Gson omits null fields from the
     * JSON it writes, so those keys are absent until their setters are called.
     */
    public ExternalUpload(int gender, String mobileNo, String name, int ethinicity, int age) {
        this.gender = gender;
        this.mobileNo = mobileNo;
        this.name = name;
        this.ethinicity = ethinicity;
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setHouseheadName(String househeadName) {
        this.househeadName = househeadName;
    }

    public String getHouseheadName() {
        return househeadName;
    }

    public void setEthinicity(int ethinicity) {
        this.ethinicity = ethinicity;
    }

    public int getEthinicity() {
        return ethinicity;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDays() {
        return days;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    @Override
    public String toString() {
        return "ExternalUpload{" +
                "gender = '" + gender + '\'' +
                ",mobile_no = '" + mobileNo + '\'' +
                ",name = '" + name + '\'' +
                ",househead_name = '" + househeadName + '\'' +
                ",ethinicity = '" + ethinicity + '\'' +
                ",days = '" + days + '\'' +
                ",age = '" + age + '\'' +
                "}";
    }
}
