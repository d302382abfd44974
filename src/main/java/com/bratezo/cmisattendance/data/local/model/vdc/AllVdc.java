/*
 * Room entity and Gson model for one VDC row keyed by its id string. It holds the VDC name, a
 * province flag stored as a string, and the id of its district. The district id is a plain string
 * column with no foreign key, so Room does not check it against District rows.
 */
package com.bratezo.cmisattendance.data.local.model.vdc;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class AllVdc {

    @NonNull
    @SerializedName("VDC_ID")
    @ColumnInfo(name = "vdc_id")
    @PrimaryKey
    private String vDCID;

    @SerializedName("VDC_NAME")
    @ColumnInfo(name = "vdc_name")
    private String vDCNAME;

    @SerializedName("IS_PROVINCE")
    @ColumnInfo(name = "is_province")
    private String iSPROVINCE;

    @SerializedName("DISTRICT_ID")
    @ColumnInfo(name = "district_id")
    private String dISTRICTID;

    public void setISPROVINCE(String iSPROVINCE) {
        this.iSPROVINCE = iSPROVINCE;
    }

    public String getISPROVINCE() {
        return iSPROVINCE;
    }

    public void setVDCNAME(String vDCNAME) {
        this.vDCNAME = vDCNAME;
    }

    public String getVDCNAME() {
        return vDCNAME;
    }

    public void setDISTRICTID(String dISTRICTID) {
        this.dISTRICTID = dISTRICTID;
    }

    public String getDISTRICTID() {
        return dISTRICTID;
    }

    public void setVDCID(String vDCID) {
        this.vDCID = vDCID;
    }

    public String getVDCID() {
        return vDCID;
    }

    /**
     * Returns only the name, so items rendered through toString show the VDC name rather than its
     * id.
     */
    @Override
    public String toString() {
        return vDCNAME;
    }
}
