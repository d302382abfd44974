package com.bratezo.cmisattendance.module.reporting.pojo.variable;

import com.google.gson.annotations.SerializedName;

/**
 * One variable of an indicator: its id and its label.
 */
public class VariablesItem {

	@SerializedName("variable_id")
	private String variableId;

	@SerializedName("variable")
	private String variable;

	public String getVariableId(){
		return variableId;
	}

	public String getVariable(){
		return variable;
	}
}
