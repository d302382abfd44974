/*
 * Plain holder for one attendance record's summary: the activity, the district, VDC and ward
 * names, a verification flag and a child count kept as text. It has no Room or Gson annotations.
 * Its fields are package-private, so classes in the same package can read them directly as well as
 * through the accessors.
 */
package com.bratezo.cmisattendance.data.local.model;

public class AttendanceList {

    String activity_name;
    int attendance_id;
    String district_name;
    String vdc_name;
    boolean is_verified;

    /**
     * The boolean getter adds the "is" prefix to a field name that already starts with "is", which
     * gives isIs_verified. Any code that looks up this accessor by name must use that spelling.
     */
    public boolean isIs_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    String ward_name;

    /**
     * child_number is a String, not a number, so it has to be parsed before any arithmetic or
     * numeric comparison.
     */
    public String getChild_number() {
        return child_number;
    }

    public void setChild_number(String child_number) {
        this.child_number = child_number;
    }

    String child_number;

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getAttendance_id() {
        return attendance_id;
    }

    public void setAttendance_id(int attendance_id) {
        this.attendance_id = attendance_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getVdc_name() {
        return vdc_name;
    }

    public void setVdc_name(String vdc_name) {
        this.vdc_name = vdc_name;
    }

    public String getWard_name() {
        return ward_name;
    }

    public void setWard_name(String ward_name) {
        this.ward_name = ward_name;
    }
}
