package com.bratezo.cmisattendance.module.reporting.mvp;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;

/**
 * Contract for the reporting screen; each call delivers its result through the matching setter on
 * V.
 */
public interface ReportingPresenter<V extends ReportingView> extends MvpPresenter<V> {
    void getActivity(String user_id);
    void getProject(String staffId);
    void getPartner();
    void getVariableResponse(String projectId,String levelId,String staffId,String startDate,String endDate);
    void uploadVariable(String date, String project_id, String staff_id, String activity_id, String entry_value,String toolValue);
}
