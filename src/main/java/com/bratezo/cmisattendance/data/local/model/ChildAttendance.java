/*
 * Room entity with one row per child per attendance. It holds a copy of the child's details and
 * the list of days the child was present. Each row points to an Attendance row through
 * attendance_id. The class implements Serializable so whole objects can be passed around as
 * Java-serialized values. Most column names are the same as Child's, such as vdc_id, ward_name,
 * adult_data and child_age.
 */
package com.bratezo.cmisattendance.data.local.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Deleting an Attendance row cascades to every ChildAttendance row with the same attendance_id.
 * Inserting a row whose attendance_id has no parent fails the foreign key. The unique index allows
 * a single row per child_id, attendance_id and child_type triple.
 */
@Entity(
        foreignKeys = {@ForeignKey(entity = Attendance.class,
                onDelete = ForeignKey.CASCADE,
                parentColumns = "attendance_id",
                childColumns = "attendance_id")},
        indices = {
                @Index(value = {"child_id", "attendance_id", "child_type"}, unique = true)
        }
)
public class ChildAttendance implements Serializable {

    // Because the field is transient, Java serialization skips it, and a deserialized copy has
    // serialNumber 0.
    transient int serialNumber;

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    @ColumnInfo(name = "vdc_id")
    String vdc_id;

    public String getVdc_id() {
        return vdc_id;
    }

    public void setVdc_id(String vdc_id) {
        this.vdc_id = vdc_id;
    }

    public String getWard_name() {
        return ward_name;
    }

    public void setWard_name(String ward_name) {
        this.ward_name = ward_name;
    }

    @ColumnInfo(name = "ward_name")
    String ward_name;

    @ColumnInfo(name = "mobile_number")
    String mobile_number;

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    // The field is named adult_name but is stored in the adult_data column, which is where Child
    // keeps its HOUSEHEAD value.
    @ColumnInfo(name = "adult_data")
    String adult_name;

    public String getAdult_name() {
        return adult_name;
    }

    public void setAdult_name(String adult_name) {
        this.adult_name = adult_name;
    }

    @ColumnInfo(name = "child_age")
    int child_age;

    public int getChild_age() {
        return child_age;
    }

    public void setChild_age(int child_age) {
        this.child_age = child_age;
    }

    @ColumnInfo(name = "child_ethnicity")
    String child_ethnicity;

    public String getChild_ethnicity() {
        return child_ethnicity;
    }

    public void setChild_ethnicity(String child_ethnicity) {
        this.child_ethnicity = child_ethnicity;
    }

    @ColumnInfo(name = "child_gender")
    String child_gender;

    public String getChild_gender() {
        return child_gender;
    }

    public void setChild_gender(String child_gender) {
        this.child_gender = child_gender;
    }


    public int getChild_id() {
        return child_id;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    @ColumnInfo(name = "child_id")
    int child_id;
    // Room assigns the row id on insert when this is 0.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    int id;

    @ColumnInfo(name = "child_name")
    String childName;

    public int getId() {
        return id;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setId(int id) {
        this.id = id;
    }

    // This column gets its own index because the composite unique index starts with child_id and
    // cannot serve lookups by attendance_id alone. The foreign-key checks and cascade deletes
    // search by attendance_id.
    @ColumnInfo(index = true, name = "attendance_id")
    int attendance_id;

    public int getAttendance_id() {
        return attendance_id;
    }

    public void setAttendance_id(int attendance_id) {
        this.attendance_id = attendance_id;
    }

    @ColumnInfo(name = "child_type")
    String child_type;

    public String getChild_type() {
        return child_type;
    }

    public void setChild_type(String child_type) {
        this.child_type = child_type;
    }

    // The field name differs from the present_days column name. It starts as an empty list, so a
    // new object never holds null here.
    @ColumnInfo(name = "present_days")
    ArrayList<String> present_list = new ArrayList<>();

    // This returns the live list, so adding to or removing from the result changes this object
    // directly.
    public ArrayList<String> getPresent_list() {
        return present_list;
    }

    // Null becomes an empty list, and any other input is copied. Later changes to the caller's
    // list therefore do not reach this object.
    public void setPresent_list(List<String> present_list) {
        if (present_list == null) {
            this.present_list = new ArrayList<>();
        } else {
            this.present_list = new ArrayList<>(present_list);
        }
    }
}
