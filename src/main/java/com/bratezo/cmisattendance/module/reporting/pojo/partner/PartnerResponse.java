package com.bratezo.cmisattendance.module.reporting.pojo.partner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the partner list. Nothing reads it yet.
 */
public class PartnerResponse {

	@SerializedName("status")
	private String status;

	@SerializedName("data")
	private List<DataItem> data;

	public String getStatus(){
		return status;
	}

	public List<DataItem> getData(){
		return data;
	}
}
