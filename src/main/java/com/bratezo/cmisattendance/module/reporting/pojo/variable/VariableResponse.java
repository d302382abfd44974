/*
 * Wraps a status, a message and a nested Data object, all filled by Gson from the answer's keys.
 */
package com.bratezo.cmisattendance.module.reporting.pojo.variable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one activity's indicator and its variables.
 */
public class VariableResponse {

	@SerializedName("status")
	private String status;

	@SerializedName("message")
	private String message;

	/**
	 * Stays null when the answer has no data key.
	 */
	@SerializedName("data")
	private Data data;

	public String getStatus(){
		return status;
	}

	public String getMessage(){
		return message;
	}

	public Data getData(){
		return data;
	}
}
