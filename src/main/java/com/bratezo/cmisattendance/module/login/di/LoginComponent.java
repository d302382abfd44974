/*
 * Declares the login screen's injector, which draws on the application component and LoginModule
 * to fill a LoginActivity's presenter.
 */
package com.bratezo.cmisattendance.module.login.di;

import com.bratezo.cmisattendance.di.component.ApplicationComponent;
import com.bratezo.cmisattendance.di.scope.PerActivity;
import com.bratezo.cmisattendance.module.login.mvp.LoginActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = LoginModule.class)
public interface LoginComponent {

    void inject(LoginActivity activity);
}
