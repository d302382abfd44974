/*
 * Binds each attendance-screen presenter interface to its implementation. The component can then
 * give AttendanceActivity, WardSelectFragment and ActivitySelectFragment a concrete presenter
 * typed by the interface each one declares.
 */
package com.bratezo.cmisattendance.module.attendance.di;

import com.bratezo.cmisattendance.module.attendance.activity.mvp.ActivitySelectPresenter;
import com.bratezo.cmisattendance.module.attendance.activity.mvp.ActivitySelectPresenterImpl;
import com.bratezo.cmisattendance.module.attendance.activity.mvp.ActivitySelectView;
import com.bratezo.cmisattendance.module.attendance.mvp.AttendancePresenter;
import com.bratezo.cmisattendance.module.attendance.mvp.AttendancePresenterImpl;
import com.bratezo.cmisattendance.module.attendance.mvp.AttendanceView;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectPresenter;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectPresenterImpl;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectView;

import dagger.Module;
import dagger.Provides;

/**
 * Presenters are unscoped: every injection gets a new one with its own CompositeDisposable, since
 * WardSelectFragment injects again each time its view is rebuilt.
 */
@Module
public class AttendanceModule {

    /**
     * Returns the presenter it receives unchanged; the caller builds the AttendancePresenterImpl,
     * and only the declared type changes.
     */
    @Provides
    AttendancePresenter<AttendanceView> provideAttendancePresenter(AttendancePresenterImpl<AttendanceView> presenter) {
        return presenter;
    }

    /**
     * Same pass-through for the ward picker; in DaggerAttendanceComponent the
     * WardSelectPresenterImpl arrives with its rxLocation field already set.
     */
    @Provides
    WardSelectPresenter<WardSelectView> provideWardSelectPresenter(WardSelectPresenterImpl<WardSelectView> presenter) {
        return presenter;
    }

    /**
     * Same pass-through for the activity picker presenter.
     */
    @Provides
    ActivitySelectPresenter<ActivitySelectView> provideActivitySelectPresenter(ActivitySelectPresenterImpl<ActivitySelectView> presenter) {
        return presenter;
    }
}
