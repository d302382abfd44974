package com.bratezo.cmisattendance.module.attendance.mvp;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;

/**
 * Presenter of the attendance host screen; the host only attaches and detaches it.
 */
public interface AttendancePresenter<V extends AttendanceView> extends MvpPresenter<V> {
}
