package com.bratezo.cmisattendance.module.reporting.pojo.partner;

import com.google.gson.annotations.SerializedName;

/**
 * A partner; the reporting screen fills one from the stored login.
 */
public class DataItem {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	@Override
 	public String toString(){
		return name;
	}
}
