package com.bratezo.cmisattendance.module.reporting.pojo.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the activities of one project.
 */
public class ActivityReportingResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
