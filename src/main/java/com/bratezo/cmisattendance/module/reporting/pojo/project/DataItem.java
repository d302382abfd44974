/*
 * Gson model of one project. The id is read through its getter, while the name is reached only
 * through toString.
 */
package com.bratezo.cmisattendance.module.reporting.pojo.project;

import com.google.gson.annotations.SerializedName;

public class DataItem {

	@SerializedName("PROJECT_ID")
	private String pROJECTID;

	@SerializedName("PROJECT_NAME")
	private String pROJECTNAME;

	public String getPROJECTID(){
		return pROJECTID;
	}

	/**
	 * Returns the name, which the project spinner shows.
	 */
	@Override
 	public String toString(){
		return pROJECTNAME;
	}
}
