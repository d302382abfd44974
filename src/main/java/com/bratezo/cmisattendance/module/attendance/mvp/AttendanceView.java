package com.bratezo.cmisattendance.module.attendance.mvp;

import android.content.Intent;

import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.module.attendance.activity.ActivitySelectFragment;
import com.bratezo.cmisattendance.module.attendance.di.AttendanceComponent;

/**
 * The attendance host screen: it owns the component its fragments inject from and swaps the
 * fragments in its container.
 */
public interface AttendanceView extends BaseView {

    AttendanceComponent getAttendanceComponent();

    void openActivitySelectFragment(ActivitySelectFragment fragment);

    void openWardSelectFragment();

    void openTakeAttendanceActivity(Intent intent);
}
