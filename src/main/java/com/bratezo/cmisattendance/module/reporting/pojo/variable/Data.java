/*
 * Gson-mapped record of one activity and indicator with their list of VariablesItem entries. Each
 * field takes its value from the snake_case JSON key named in its @SerializedName, so renaming a
 * field keeps the mapping but changing an annotation breaks it.
 */
package com.bratezo.cmisattendance.module.reporting.pojo.variable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	@SerializedName("activity")
	private String activity;

	@SerializedName("activity_id")
	private String activityId;

	@SerializedName("indicator")
	private String indicator;

	@SerializedName("indicator_id")
	private String indicatorId;

	@SerializedName("variables")
	private List<VariablesItem> variables;

	public void setIndicator(String indicator){
		this.indicator = indicator;
	}

	public String getIndicator(){
		return indicator;
	}

	public void setVariables(List<VariablesItem> variables){
		this.variables = variables;
	}

	public List<VariablesItem> getVariables(){
		return variables;
	}

	public void setActivity(String activity){
		this.activity = activity;
	}

	public String getActivity(){
		return activity;
	}

	public void setActivityId(String activityId){
		this.activityId = activityId;
	}

	public String getActivityId(){
		return activityId;
	}

	public void setIndicatorId(String indicatorId){
		this.indicatorId = indicatorId;
	}

	public String getIndicatorId(){
		return indicatorId;
	}

	/**
	 * Prints the fields in a different order from their declaration and labels the two ids by
	 * their JSON keys; a null list prints as null.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"indicator = '" + indicator + '\'' + 
			",variables = '" + variables + '\'' + 
			",activity = '" + activity + '\'' + 
			",activity_id = '" + activityId + '\'' + 
			",indicator_id = '" + indicatorId + '\'' + 
			"}";
		}
}
