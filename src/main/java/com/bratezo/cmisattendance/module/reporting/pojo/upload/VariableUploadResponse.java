/*
 * Holds the two fields Gson fills from the upload answer; either stays null when its key is absent
 * from the JSON.
 */
package com.bratezo.cmisattendance.module.reporting.pojo.upload;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the report upload answer.
 */
public class VariableUploadResponse {

	@SerializedName("status")
	private String status;

	@SerializedName("message")
	private String message;

	public String getStatus(){
		return status;
	}

	public String getMessage(){
		return message;
	}
}
