package com.bratezo.cmisattendance.module.attendance.activity.mvp;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;

public interface ActivitySelectPresenter<V extends ActivitySelectView> extends MvpPresenter<V> {

    /**
     * Loads the stored activities of the project; they reach the view through setAdapter.
     */
    void getActivityList(String projectId);
}
