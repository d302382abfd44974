/*
 * Binds the LoginPresenter interface to its LoginPresenterImpl implementation.
 */
package com.bratezo.cmisattendance.module.login.di;

import com.bratezo.cmisattendance.di.scope.PerActivity;
import com.bratezo.cmisattendance.module.login.mvp.LoginPresenter;
import com.bratezo.cmisattendance.module.login.mvp.LoginPresenterImpl;
import com.bratezo.cmisattendance.module.login.mvp.LoginView;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    /**
     * Returns the implementation it is handed unchanged; PerActivity keeps one presenter per
     * component instance.
     */
    @Provides
    @PerActivity
    LoginPresenter<LoginView> provideLoginPresenter(LoginPresenterImpl<LoginView> presenter) {
        return presenter;
    }
}
