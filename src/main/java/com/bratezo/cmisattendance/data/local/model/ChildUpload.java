/*
 * Has setters only. Gson reads the private fields by reflection when it serializes, under the keys
 * named in the annotations.
 */
package com.bratezo.cmisattendance.data.local.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson upload payload for one child: its present days as "1,2,3".
 */
public class ChildUpload {

    @SerializedName("day")
    private String day;

    @SerializedName("group_id")
    private String group_id;

    @SerializedName("child_type")
    private String child_type;

    /**
     * child_id goes out as a JSON number, while the other three go out as strings (null when
     * unset).
     */
    @SerializedName("child_id")
    private int child_id;

    public void setDay(String day) {
        this.day = day;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setChild_type(String child_type) {
        this.child_type = child_type;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }
}
