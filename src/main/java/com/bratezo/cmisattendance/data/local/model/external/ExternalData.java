/*
 * Room entity, Gson model and Parcelable for one person recorded against an attendance row:
 * gender, mobile number, name, ethnicity, age, caste text and the days they were present. Each row
 * points to an Attendance through attendance_id. The CASCADE foreign key deletes these rows when
 * their parent attendance row is deleted. The Parcel constructor and writeToParcel handle the same
 * nine fields in the same order, which lets the object be passed between Android components.
 */
package com.bratezo.cmisattendance.data.local.model.external;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.bratezo.cmisattendance.data.local.model.Attendance;

import java.util.ArrayList;
import java.util.List;

@Entity(foreignKeys = @ForeignKey(entity = Attendance.class,
        parentColumns = "attendance_id",
        childColumns = "attendance_id",
        onDelete = ForeignKey.CASCADE))
public class ExternalData implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    private int external_id;

    /**
     * Indexed because it is the child column of the foreign key. Without an index, Room warns that
     * every change to a parent row would scan this whole table.
     */
    @ColumnInfo(name = "attendance_id", index = true)
    private int attendance_id;

    @SerializedName("gender")
    @ColumnInfo(name = "child_gender")
    private int gender;

    @SerializedName("mobile_no")
    @ColumnInfo(name = "mobile_number")
    private String mobileNo;

    /**
     * Has no ColumnInfo, so Room stores it under the field name child_name.
     */
    @SerializedName("child_name")
    private String child_name;

    @SerializedName("child_ethnicity")
    @ColumnInfo(name = "child_ethnicity")
    private int child_ethnicity;

    /**
     * Starts as an empty list, so an object from the public constructor holds an empty list here
     * rather than null.
     */
    @SerializedName("present_days")
    private ArrayList<String> present_days = new ArrayList<>();

    @SerializedName("child_age")
    private int child_age;

    @SerializedName("caste_define")
    private String cast_define;

    /**
     * Sets everything except the key, the present days and the caste text, which stay at 0, an
     * empty list and null until their setters are called.
     */
    public ExternalData(int attendance_id, int gender, String mobileNo, String child_name, int child_ethnicity, int child_age) {
        this.attendance_id = attendance_id;
        this.gender = gender;
        this.mobileNo = mobileNo;
        this.child_name = child_name;
        this.child_ethnicity = child_ethnicity;
        this.child_age = child_age;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * alone would shift every later value into the wrong field.
     */
    protected ExternalData(Parcel in) {
        external_id = in.readInt();
        attendance_id = in.readInt();
        gender = in.readInt();
        mobileNo = in.readString();
        child_name = in.readString();
        child_ethnicity = in.readInt();
        present_days = in.createStringArrayList();
        child_age = in.readInt();
        cast_define = in.readString();
    }

    public static final Creator<ExternalData> CREATOR = new Creator<ExternalData>() {
        @Override
        public ExternalData createFromParcel(Parcel in) {
            return new ExternalData(in);
        }

        @Override
        public ExternalData[] newArray(int size) {
            return new ExternalData[size];
        }
    };

    public String getCast_define() {
        return cast_define;
    }

    public void setCast_define(String cast_define) {
        this.cast_define = cast_define;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public int getExternal_id() {
        return external_id;
    }

    public void setExternal_id(int external_id) {
        this.external_id = external_id;
    }

    public int getAttendance_id() {
        return attendance_id;
    }

    public void setAttendance_id(int attendance_id) {
        this.attendance_id = attendance_id;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Same field as getChild_name; both name accessor pairs read and write child_name.
     */
    public String getName() {
        return child_name;
    }

    public void setName(String child_name) {
        this.child_name = child_name;
    }

    public int getChild_ethnicity() {
        return child_ethnicity;
    }

    public void setChild_ethnicity(int child_ethnicity) {
        this.child_ethnicity = child_ethnicity;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it also changes this object.
     */
    public ArrayList<String> getPresent_days() {
        return present_days;
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach this object. Null becomes an empty list: passing null leaves size 0, and toString
     * shows [].
     */
    public void setPresent_days(List<String> present_days) {
        if (present_days == null)
            this.present_days = new ArrayList<>();
        else
            this.present_days = new ArrayList<>(present_days);
    }

    public int getChild_age() {
        return child_age;
    }

    public void setChild_age(int child_age) {
        this.child_age = child_age;
    }

    @Override
    public String toString() {
        return "ExternalData{" +
                "gender = '" + gender + '\'' +
                ",mobile_no = '" + mobileNo + '\'' +
                ",name = '" + child_name + '\'' +
                ",child_ethnicity = '" + child_ethnicity + '\'' +
                ",present_days = '" + present_days + '\'' +
                ",child_age = '" + child_age + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The list goes through writeStringList so that the Parcel constructor can rebuild it with
     * createStringArrayList at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(external_id);
        dest.writeInt(attendance_id);
        dest.writeInt(gender);
        dest.writeString(mobileNo);
        dest.writeString(child_name);
        dest.writeInt(child_ethnicity);
        dest.writeStringList(present_days);
        dest.writeInt(child_age);
        dest.writeString(cast_define);
    }
}
