/*
 * Gson model of one indicator entry that uses the same tool_value, entry_value and indicator_id
 * keys as the upload data, but holds single boxed Integers, so each can be null when its key is
 * absent.
 */
package com.bratezo.cmisattendance.module.reporting.pojo.upload;

import com.google.gson.annotations.SerializedName;

public class Variable {

    @SerializedName("tool_value")
    private Integer toolValue;

    @SerializedName("entry_value")
    private Integer entryValue;

    @SerializedName("indicator_id")
    private Integer indicatorId;

    public void setToolValue(Integer toolValue){
        this.toolValue = toolValue;
    }

    public Integer getToolValue(){
        return toolValue;
    }

    public void setEntryValue(Integer entryValue){
        this.entryValue = entryValue;
    }

    public Integer getEntryValue(){
        return entryValue;
    }

    /**
     * Takes a primitive int, so this setter can't clear the indicator to null; passing a null
     * Integer here throws while unboxing.
     */
    public void setIndicatorId(int indicatorId){
        this.indicatorId = indicatorId;
    }

    public Integer getIndicatorId(){
        return indicatorId;
    }

    @Override
    public String toString(){
        return
                "Variable{" +
                        "tool_value = '" + toolValue + '\'' +
                        ",entry_value = '" + entryValue + '\'' +
                        ",indicator_id = '" + indicatorId + '\'' +
                        "}";
    }
}
