/*
 * Contract for the reporting screen's presenter: it loads partner, project, activity and variable
 * data for a view and uploads the values entered for them.
 */
package com.bratezo.cmisattendance.module.reporting.mvp;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;

public interface ReportingPresenter<V extends ReportingView> extends MvpPresenter<V> {
    void getActivity(String projectId);
    void getProject(String partnerId);
    void getPartner();
    void getVariableResponse(String partnerId,String projectId,String activityId,String date,String type);
    void uploadVariable(String projectId, String partnerId, String type, String activityId, String variables,String date);
}
