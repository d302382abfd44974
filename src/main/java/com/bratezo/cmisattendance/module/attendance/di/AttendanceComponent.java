/*
 * Dagger component for the attendance screens, scoped PerActivity. It depends on
 * ApplicationComponent, so it can inject only what that component exposes, into AttendanceActivity
 * and its ward and activity fragments.
 */
package com.bratezo.cmisattendance.module.attendance.di;

import com.bratezo.cmisattendance.di.component.ApplicationComponent;
import com.bratezo.cmisattendance.di.scope.PerActivity;
import com.bratezo.cmisattendance.module.attendance.AttendanceActivity;
import com.bratezo.cmisattendance.module.attendance.activity.ActivitySelectFragment;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = AttendanceModule.class)
public interface AttendanceComponent {

    void inject(AttendanceActivity activity);

    void inject(WardSelectFragment fragment);

    void inject(ActivitySelectFragment fragment);
}
