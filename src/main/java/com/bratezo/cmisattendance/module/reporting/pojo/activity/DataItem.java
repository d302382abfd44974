package com.bratezo.cmisattendance.module.reporting.pojo.activity;

import com.google.gson.annotations.SerializedName;

public class DataItem {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	public String getId(){
		return id;
	}

	/**
	 * Returns the name, which the activity spinner shows.
	 */
	@Override
 	public String toString(){
		return name;
	}
}
