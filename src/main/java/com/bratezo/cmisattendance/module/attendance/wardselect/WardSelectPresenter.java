/*
 * Contract the fragment calls to request location lists, projects and children, to validate a
 * proceed request and to store attendance. It extends MvpPresenter, whose onAttach and onDetach
 * the fragment calls when its view is created and destroyed.
 */
package com.bratezo.cmisattendance.module.attendance.wardselect;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;
import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.district.District;

import java.util.Date;
import java.util.List;

public interface WardSelectPresenter<V extends BaseView> extends MvpPresenter<V> {
    void getDistrict();

    /**
     * getVdc takes a district ID and getWard a VDC ID, both parsed to int by the fragment from
     * string IDs.
     */
    void getVdc(int id);

    void getWard(int vdc_id);

    void getAllActivity(String projectId);

    void getAllProject();

    void getChildData(String districtId, String vdcId, String wardId);

    void onViewPrepared();

    void onStartDatePressed(Date date);

    void onEndDatePressed(Date date);

    void onProceedPressed();

    List<Integer> findTotalDays(String start_date, String end_date);

    List<Integer> generateSequentialDays(int days);

    List<Ward> getDownloadedData();

    /**
     * The fragment passes its joined device identifier as imei and the event number as
     * eventId, so callers must keep this positional order.
     */
    boolean validateData(String start_date,String end_date,String activity_id, String districtId, String vdc_id, String ward_id, String location, String imei,String userType,String eventId,String projectId);


    List<District> getDownloadedDistrictData();


    void storeAttendance(Attendance attendance);
}
