/*
 * Maps the dashboard presenter interfaces to their implementations and creates the attendance list
 * adapter; DaggerMainActivityComponent calls these methods with presenters its factories have
 * already built.
 */
package com.bratezo.cmisattendance.module.dashboard.di;

import com.bratezo.cmisattendance.module.dashboard.attendancelist.adapter.AttendanceListAdapter;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp.AttendanceListPresenter;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp.AttendanceListPresenterImpl;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp.AttendanceListView;
import com.bratezo.cmisattendance.module.dashboard.download.mvp.DownloadMVP;
import com.bratezo.cmisattendance.module.dashboard.download.mvp.DownloadPresenterImpl;
import com.bratezo.cmisattendance.module.dashboard.household.mvp.HouseholdPresenter;
import com.bratezo.cmisattendance.module.dashboard.household.mvp.HouseholdPresenterImpl;
import com.bratezo.cmisattendance.module.dashboard.household.mvp.HouseholdView;

import dagger.Module;
import dagger.Provides;

/**
 * Nothing here is scoped: every injection gets a new presenter (with its own CompositeDisposable)
 * and a new adapter.
 */
@Module
public class MainActivityModule {

    /**
     * Pass-through: returns the given DownloadPresenterImpl typed as DownloadMVP.DwnPresenter,
     * which MainActivity receives.
     */
    @Provides
    DownloadMVP.DwnPresenter<DownloadMVP.View> provideDownloadPresenter(DownloadPresenterImpl<DownloadMVP.View> presenter) {
        return presenter;
    }

    /**
     * Same pass-through for the attendance list presenter that AttendanceListFragment receives.
     */
    @Provides
    AttendanceListPresenter<AttendanceListView> provideAttendanceListPresenter(AttendanceListPresenterImpl<AttendanceListView> presenter) {
        return presenter;
    }

    /**
     * Same pass-through for the household presenter that HouseholdDialogFragment receives.
     */
    @Provides
    HouseholdPresenter<HouseholdView> provideHouseholdPresenter(HouseholdPresenterImpl<HouseholdView> presenter) {
        return presenter;
    }

    /**
     * Takes no dependencies. The adapter starts with an empty list and no callback, so its clicks
     * do nothing until the fragment sets one.
     */
    @Provides
    AttendanceListAdapter provideAttendanceListAdapter() {
        return new AttendanceListAdapter();
    }
}
