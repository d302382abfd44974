/*
 * Declares which dashboard screens can be injected, taking shared objects from
 * ApplicationComponent and bindings from MainActivityModule.
 */
package com.bratezo.cmisattendance.module.dashboard.di;

import com.bratezo.cmisattendance.di.component.ApplicationComponent;
import com.bratezo.cmisattendance.di.scope.PerActivity;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.AttendanceListFragment;
import com.bratezo.cmisattendance.module.dashboard.household.HouseholdDialogFragment;

import dagger.Component;

/**
 * The component carries the PerActivity scope, though none of MainActivityModule's bindings are
 * scoped.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = MainActivityModule.class)
public interface MainActivityComponent {

    void inject(MainActivity activity);

    void inject(AttendanceListFragment fragment);

    void inject(HouseholdDialogFragment fragment);
}
