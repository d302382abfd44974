/*
 * Attendance host presenter with no behaviour of its own; it only forwards its four dependencies
 * to BasePresenter.
 */
package com.bratezo.cmisattendance.module.attendance.mvp;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

public class AttendancePresenterImpl<V extends AttendanceView> extends BasePresenter<V> implements AttendancePresenter<V> {

    /**
     * DaggerAttendanceComponent builds this directly with new, supplying each argument from the
     * application component after a null check.
     */
    @Inject
    public AttendancePresenterImpl(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, DataRepository dataRepository, UserSessionPrefs userSessionPrefs) {
        super(schedulerProvider, compositeDisposable, dataRepository, userSessionPrefs);
    }
}
