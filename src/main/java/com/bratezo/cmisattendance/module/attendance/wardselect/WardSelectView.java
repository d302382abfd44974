/*
 * Callbacks the ward-select presenter uses to hand results to the screen: lists for the district,
 * VDC, ward, child, project and activity choices, location fixes and settings failures, and the
 * saved Attendance to open.
 */
package com.bratezo.cmisattendance.module.attendance.wardselect;

import android.location.Location;

import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.Child;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;
import com.bratezo.cmisattendance.data.local.model.activity.ProjectItem;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.local.model.vdc.AllVdc;

import java.util.List;

public interface WardSelectView extends BaseView {


    void showVdc(List<AllVdc> allVdcList);

    /**
     * Receives the row read back from storage after the insert.
     */
    void openAttendanceActivity(Attendance attendance);



    /**
     * Called just before the presenter falls back to the last known location.
     */
    void onLocationSettingsUnsuccessful();

    void showChildData(List<Child> child);

    void onLocationUpdate(Location location);

    void setEventIdAdapter();

    void showWard(String[] wardNumbers);



    void openActivitySelectFragment(String projectId);

    void showActivity(List<ActivityModel> activityModels);

    void showDownloadedData(List<Ward> downloadedWards);

    void showDistrict(List<District> districtList);

    void showHouseholdFragment();

    void setProjectSpinner(List<ProjectItem> projectItemList);
}
