package com.bratezo.cmisattendance.data.local.model.activity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * One activity of a project. id is public because ActivityDao_Impl reads and writes the field
 * directly.
 */
@Entity(indices = {@Index(value = {"project_id", "activity_id"}, unique = true)})
public class ActivityModel {

    // 0 on insert lets SQLite assign the key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @SerializedName("ACTIVITY_NAME")
    @ColumnInfo(name = "activity_name")
    private String activity_name;

    @NonNull
    @SerializedName("ACTIVITY_ID")
    @ColumnInfo(name = "activity_id")
    private String activity_id;

    @SerializedName("PROJECT_ID")
    @ColumnInfo(name = "project_id")
    private String projectid;

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    @NonNull
    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(@NonNull String activity_id) {
        this.activity_id = activity_id;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    /**
     * Returns the name, which lists and the activity field show.
     */
    @Override
    public String toString() {
        return activity_name;
    }
}
