/*
 * Declares the actions the attendance list screen asks of its presenter; every action except the
 * list load is keyed by an attendance id.
 */
package com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp;

import android.content.Context;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;

public interface AttendanceListPresenter <V extends AttendanceListView> extends MvpPresenter<V> {

    /**
     * Takes a Context because the presenter builds the delete confirmation dialog itself.
     */
    void deleteAttendance(int id, Context context);

    void uploadAttendance(int id);

    void editAttendance(int id);

    void getAttendanceList();

    void getAttendance(int id);

    void changeApprovedStatus(int id);

}
