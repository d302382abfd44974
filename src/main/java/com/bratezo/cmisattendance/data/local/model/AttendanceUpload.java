/*
 * Flat row for sending attendance: child fields (child_id, group_id, child_type, present_days) sit
 * next to the session's location and date fields. Room or the caller fills it through the setters.
 * present_days is kept non-null through its initial value and the null check in its setter.
 */
package com.bratezo.cmisattendance.data.local.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One child row of an attendance session as read for upload (AttendanceDao.getUploadAttendance),
 * together with the session's fields.
 */
public class AttendanceUpload {

    /**
     * Fields are package-private, so code in this package can set them without the setters.
     */
    int child_id;
    String group_id;
    /**
     * Starts empty, so a row whose days are never set reads as no present days, not null.
     */
    ArrayList<String> present_days = new ArrayList<>();
    String district_id;
    String ward_name;
    String vdc_id;
    String activity_id;
    String start_date;
    String end_date;
    String child_type;
    String location;
    String imei;
    String user_type;
    /**
     * Plain boolean, so an unset value reads false.
     */
    boolean is_verified;

    public int getChild_id() {
        return child_id;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     * Returns the held list itself; changing it changes this object.
     */
    public ArrayList<String> getPresent_days() {
        return present_days;
    }

    // Null becomes an empty list.
    public void setPresent_days(List<String> present_days) {
        // Copies the list, so later changes to the caller's list do not reach this object. Passing
        // ["1","2"] stores a new list with the same two entries.
        this.present_days = present_days == null ? new ArrayList<>() : new ArrayList<>(present_days);
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getWard_name() {
        return ward_name;
    }

    public void setWard_name(String ward_name) {
        this.ward_name = ward_name;
    }

    public String getVdc_id() {
        return vdc_id;
    }

    public void setVdc_id(String vdc_id) {
        this.vdc_id = vdc_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getChild_type() {
        return child_type;
    }

    public void setChild_type(String child_type) {
        this.child_type = child_type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public boolean isIs_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }
}
