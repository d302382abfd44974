/*
 * Declares the reporting screen's injector, which depends only on the application component and
 * installs no modules.
 */
package com.bratezo.cmisattendance.module.reporting.di;

import com.bratezo.cmisattendance.di.component.ApplicationComponent;
import com.bratezo.cmisattendance.di.scope.PerActivity;
import com.bratezo.cmisattendance.module.reporting.ReportingActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface ReportingComponent {

    void inject(ReportingActivity activity);
}
