/*
 * Gson target for a response object with "activity" and "project" arrays, each deserialized into a
 * list of its element type. If a key is missing from the JSON, its list stays null rather than
 * empty.
 */
package com.bratezo.cmisattendance.data.local.model.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("activity")
    private List<ActivityModel> activity;

    public void setActivity(List<ActivityModel> activity) {
        this.activity = activity;
    }

    public List<ActivityModel> getActivity() {
        return activity;
    }

    @SerializedName("project")
    private List<ProjectItem> project;

    public void setProject(List<ProjectItem> project) {
        this.project = project;
    }

    public List<ProjectItem> getProject() {
        return project;
    }

    /**
     * Each list is printed through its own toString. Project entries therefore appear as their
     * names, because ProjectItem.toString returns only the name. A null list prints as "null".
     */
    @Override
    public String toString() {
        return
                "Data{" +
                        "activity = '" + activity + '\'' +
                        ",project = '" + project + '\'' +
                        "}";
    }
}
