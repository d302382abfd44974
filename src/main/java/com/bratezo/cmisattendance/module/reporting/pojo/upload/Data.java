/*
 * Gson model of an upload data object, whose @SerializedName strings map the JSON's snake_case
 * keys onto the fields. Because only the annotation strings must match the server's keys, the Java
 * field names can be renamed freely. Dates, project, staff and activity ids and type are single
 * strings; flag and category are primitive ints. Tool values, entry values, level ids and
 * indicator ids arrive as integer lists.
 */
package com.bratezo.cmisattendance.module.reporting.pojo.upload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("date")
    private String date;

    /**
     * As a primitive, flag stays 0 when the key is missing, so a missing key and an explicit 0
     * look the same; category behaves likewise.
     */
    @SerializedName("flag")
    private int flag;

    @SerializedName("project_id")
    private String projectId;

    /**
     * A missing or null key leaves this list null rather than empty; the other three lists work
     * the same way.
     */
    @SerializedName("tool_value")
    private List<Integer> toolValue;

    @SerializedName("staff_id")
    private String staffId;

    @SerializedName("activity_id")
    private String activityId;

    @SerializedName("entry_value")
    private List<Integer> entryValue;

    /**
     * Typed as Object, so Gson keeps the JSON type: a number such as 7 arrives as the Double 7.0,
     * a string stays a String, and null stays null.
     */
    @SerializedName("id")
    private Object id;

    @SerializedName("type")
    private String type;

    @SerializedName("category")
    private int category;

    @SerializedName("lev_id")
    private List<Integer> levId;

    @SerializedName("indicator_id")
    private List<Integer> indicatorId;

    public void setDate(String date){
        this.date = date;
    }

    public String getDate(){
        return date;
    }

    public void setFlag(int flag){
        this.flag = flag;
    }

    public int getFlag(){
        return flag;
    }

    public void setProjectId(String projectId){
        this.projectId = projectId;
    }

    public String getProjectId(){
        return projectId;
    }

    public void setToolValue(List<Integer> toolValue){
        this.toolValue = toolValue;
    }

    public List<Integer> getToolValue(){
        return toolValue;
    }

    public void setStaffId(String staffId){
        this.staffId = staffId;
    }

    public String getStaffId(){
        return staffId;
    }

    public void setActivityId(String activityId){
        this.activityId = activityId;
    }

    public String getActivityId(){
        return activityId;
    }

    public void setEntryValue(List<Integer> entryValue){
        this.entryValue = entryValue;
    }

    public List<Integer> getEntryValue(){
        return entryValue;
    }

    public void setId(Object id){
        this.id = id;
    }

    public Object getId(){
        return id;
    }

    public void setType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }

    public void setCategory(int category){
        this.category = category;
    }

    public int getCategory(){
        return category;
    }

    public void setLevId(List<Integer> levId){
        this.levId = levId;
    }

    public List<Integer> getLevId(){
        return levId;
    }

    public void setIndicatorId(List<Integer> indicatorId){
        this.indicatorId = indicatorId;
    }

    public List<Integer> getIndicatorId(){
        return indicatorId;
    }

    /**
     * Every value is quoted, ints and lists included: flag 1 prints as flag = '1', a list prints
     * as tool_value = '[3, 5]', and null fields print as null.
     */
    @Override
    public String toString(){
        return
                "Data{" +
                        "date = '" + date + '\'' +
                        ",flag = '" + flag + '\'' +
                        ",project_id = '" + projectId + '\'' +
                        ",tool_value = '" + toolValue + '\'' +
                        ",staff_id = '" + staffId + '\'' +
                        ",activity_id = '" + activityId + '\'' +
                        ",entry_value = '" + entryValue + '\'' +
                        ",id = '" + id + '\'' +
                        ",type = '" + type + '\'' +
                        ",category = '" + category + '\'' +
                        ",lev_id = '" + levId + '\'' +
                        ",indicator_id = '" + indicatorId + '\'' +
                        "}";
    }
}
