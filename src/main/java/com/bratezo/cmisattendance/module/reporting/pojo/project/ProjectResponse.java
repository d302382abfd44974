package com.bratezo.cmisattendance.module.reporting.pojo.project;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the projects of one partner.
 */
public class ProjectResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
