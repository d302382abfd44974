/*
 * Parcelable carrier of an attendance id and optional start and end dates, written to and read
 * from a Parcel in one fixed order.
 */
package com.bratezo.cmisattendance.module.attendance.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the take-attendance screens need of one stored attendance session: its id and its date
 * range (yyyy-M-d text as entered). Passed between screens as an intent or argument extra.
 */
public class ExpectedData implements Parcelable {

    private int attendance_id;
    private String start_date;
    private String end_date;

    /**
     * Leaves both dates null; the setters can fill them in later, and a null date survives
     * parcelling as null.
     */
    public ExpectedData(int attendance_id) {
        this.attendance_id = attendance_id;
    }

    public ExpectedData(int attendance_id, String start_date, String end_date) {
        this.attendance_id = attendance_id;
        this.start_date = start_date;
        this.end_date = end_date;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: the int id, then start,
     * then end. Changing one side without the other scrambles the values.
     */
    protected ExpectedData(Parcel in) {
        attendance_id = in.readInt();
        start_date = in.readString();
        end_date = in.readString();
    }

    /**
     * Required by Parcelable so Android can rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ExpectedData> CREATOR = new Creator<ExpectedData>() {
        @Override
        public ExpectedData createFromParcel(Parcel in) {
            return new ExpectedData(in);
        }

        @Override
        public ExpectedData[] newArray(int size) {
            return new ExpectedData[size];
        }
    };

    public int getAttendance_id() {
        return attendance_id;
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

    /**
     * Zero because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attendance_id);
        dest.writeString(start_date);
        dest.writeString(end_date);
    }
}
