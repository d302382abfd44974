package com.bratezo.cmisattendance.data.local.model.present;

import java.util.ArrayList;
import java.util.List;

/**
 * One child of the present list, read by AttendanceDao from childattendance joined with child.
 */
public class PresentModel {

    int attendance_id;
    String child_name;
    int child_age;
    String child_ethnicity;
    String child_gender;
    String child_type;
    String mobile_number;
    /** External participants have no adult; the present list still searches this field. */
    String adult_data = "";
    List<String> present_days = new ArrayList<>();

    public void setAttendance_id(int attendance_id) {
        this.attendance_id = attendance_id;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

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

    public void setChild_type(String child_type) {
        this.child_type = child_type;
    }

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

    // Sorted in place by the present list, so it is kept as a mutable copy; null becomes empty.
    public List<String> getPresent_days() {
        return present_days;
    }

    public void setPresent_days(List<String> present_days) {
        this.present_days = present_days == null ? new ArrayList<>() : new ArrayList<>(present_days);
    }
}
