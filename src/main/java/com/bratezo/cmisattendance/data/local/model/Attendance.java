package com.bratezo.cmisattendance.data.local.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One attendance session. The seven-column unique index keeps one session per activity, event,
 * project, start date and location.
 */
@Entity(indices = {
        @Index("attendance_id"),
        @Index(value = {"activity_id", "event_id", "project_id", "start_date", "district_id", "vdc_id", "ward_name"}, unique = true)
})
public class Attendance {

    // 0 on insert lets SQLite assign the key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "attendance_id")
    private int attendance_id;

    // Part of the unique key, so a new start date makes a new session even when everything else
    // repeats.
    @ColumnInfo(name = "start_date")
    private String start_date;

    @ColumnInfo(name = "end_date")
    private String end_date;

    // Stored as given; nothing here derives it from start_date and end_date.
    @ColumnInfo(name = "days")
    private int days;

    @ColumnInfo(name = "activity_id")
    private String activity_id;

    @ColumnInfo(name = "project_id")
    private String project_id;

    @ColumnInfo(name = "event_id")
    private String event_id;

    @ColumnInfo(name = "district_id")
    private String district_id;

    @ColumnInfo(name = "vdc_id")
    private String vdc_id;

    @ColumnInfo(name = "ward_name")
    private String ward_name;

    @ColumnInfo(name = "location")
    private String location;

    // device id, project id and event id joined by '-'
    @ColumnInfo(name = "imei")
    private String imei;

    @ColumnInfo(name = "user_type")
    private String user_type;

    // The field is is_approved, the column is_verified.
    @ColumnInfo(name = "is_verified")
    private boolean is_approved;

    // attendance_id stays 0, so Room assigns it on insert, and is_approved starts false. Argument
    // order differs from field order: project_id and event_id come last.
    public Attendance(String start_date, String end_date, int days, String activity_id, String district_id,
                      String vdc_id, String ward_name, String location, String imei, String user_type,
                      String project_id, String event_id) {
        this.start_date = start_date;
        this.end_date = end_date;
        this.days = days;
        this.activity_id = activity_id;
        this.district_id = district_id;
        this.vdc_id = vdc_id;
        this.ward_name = ward_name;
        this.location = location;
        this.imei = imei;
        this.user_type = user_type;
        this.project_id = project_id;
        this.event_id = event_id;
    }

    public int getAttendance_id() {
        return attendance_id;
    }

    // Lets Room, or a caller after insert, put the generated key back on the object.
    public void setAttendance_id(int attendance_id) {
        this.attendance_id = attendance_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public int getDays() {
        return days;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getVdc_id() {
        return vdc_id;
    }

    public String getWard_name() {
        return ward_name;
    }

    public String getLocation() {
        return location;
    }

    public String getImei() {
        return imei;
    }

    public String getUser_type() {
        return user_type;
    }

    public boolean isIs_approved() {
        return is_approved;
    }

    // Writes the is_verified column.
    public void setIs_approved(boolean is_approved) {
        this.is_approved = is_approved;
    }
}
