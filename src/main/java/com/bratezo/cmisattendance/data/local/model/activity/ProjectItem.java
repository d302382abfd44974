package com.bratezo.cmisattendance.data.local.model.activity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * project_id must be unique, so inserting the same PROJECT_ID twice conflicts even though each row
 * gets a different id.
 */
@Entity(indices = {
        @Index(unique = true, value = {"project_id"})
})
public class ProjectItem{

	@ColumnInfo(name = "project_id")
	@SerializedName("PROJECT_ID")
	private String pROJECTID;

	public void setPROJECTID(String pROJECTID) {
		this.pROJECTID = pROJECTID;
	}

	public String getPROJECTID() {
		return pROJECTID;
	}

	@ColumnInfo(name = "project_name")
	@SerializedName("PROJECT_NAME")
	private String pROJECTNAME;

	public void setPROJECTNAME(String pROJECTNAME) {
		this.pROJECTNAME = pROJECTNAME;
	}

	public String getPROJECTNAME() {
		return pROJECTNAME;
	}

	// Room assigns this on insert when it is 0. It is unrelated to PROJECT_ID.
	@PrimaryKey(autoGenerate = true)
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	// This returns only the name, so any string view of this object shows just the project name.
	// When the name is null, the method returns null.
	@Override
 	public String toString(){
		return pROJECTNAME;
	}
}
