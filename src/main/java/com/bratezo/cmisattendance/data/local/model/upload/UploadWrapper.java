/*
 * Bundles the external person records with the attendance upload rows so both lists travel as one
 * value. The constructor and setters keep the lists they are given rather than copies, so later
 * changes to those lists show through the getters.
 */
package com.bratezo.cmisattendance.data.local.model.upload;

import com.bratezo.cmisattendance.data.local.model.AttendanceUpload;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;

import java.util.List;

public class UploadWrapper {
    List<ExternalData> externalData;
    List<AttendanceUpload> attendanceUploads;

    public UploadWrapper(List<ExternalData> externalData, List<AttendanceUpload> attendanceUploads) {
        this.externalData = externalData;
        this.attendanceUploads = attendanceUploads;
    }

    public List<ExternalData> getExternalData() {
        return externalData;
    }

    public void setExternalData(List<ExternalData> externalData) {
        this.externalData = externalData;
    }

    public List<AttendanceUpload> getAttendanceUploads() {
        return attendanceUploads;
    }

    public void setAttendanceUploads(List<AttendanceUpload> attendanceUploads) {
        this.attendanceUploads = attendanceUploads;
    }
}
