/*
 * Plain holder whose field names are the same as ChildAttendance's column names: mobile_number,
 * adult_data, child_type, child_gender, child_age, child_ethnicity, child_id, present_days,
 * attendance_id and child_name. It has no vdc_id, ward_name or row id. It carries no Room or
 * Serializable markers, and present_days is exposed under the column name rather than
 * ChildAttendance's present_list.
 */
package com.bratezo.cmisattendance.data.local.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ChildAttendanceMirror {

    private String mobile_number;

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    private String adult_data;

    public String getAdult_data() {
        return adult_data;
    }

    public void setAdult_data(String adult_data) {
        this.adult_data = adult_data;
    }

    public String getChild_type() {
        return child_type;
    }

    public void setChild_type(String child_type) {
        this.child_type = child_type;
    }

    private String child_type;

    public String getChild_gender() {
        return child_gender;
    }

    public void setChild_gender(String child_gender) {
        this.child_gender = child_gender;
    }

    private String child_gender;

    public int getChild_age() {
        return child_age;
    }

    public void setChild_age(int child_age) {
        this.child_age = child_age;
    }

    private int child_age;

    public String getChild_ethnicity() {
        return child_ethnicity;
    }

    public void setChild_ethnicity(String child_ethnicity) {
        this.child_ethnicity = child_ethnicity;
    }

    private String child_ethnicity;

    public int getChild_id() {
        return child_id;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    private int child_id;

    public ArrayList<String> getPresent_days() {
        return present_days;
    }

    /**
     * Unlike ChildAttendance.setPresent_list, this setter stores the given list reference as it
     * is, with no copy and no null check. The caller and this object therefore share the same
     * list.
     */
    public void setPresent_days(ArrayList<String> present_days) {
        this.present_days = present_days;
    }

    @NonNull
    private ArrayList<String> present_days = new ArrayList<>();

    public int getAttendance_id() {
        return attendance_id;
    }

    public void setAttendance_id(int attendance_id) {
        this.attendance_id = attendance_id;
    }

    private int attendance_id;

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    private String child_name;
}
