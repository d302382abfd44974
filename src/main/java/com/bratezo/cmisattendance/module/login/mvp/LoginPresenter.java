/*
 * Presenter contract for the login screen: start a login, decide what happens when another user's
 * data is already stored, and clear that data before logging in.
 */
package com.bratezo.cmisattendance.module.login.mvp;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;
import com.bratezo.cmisattendance.di.scope.PerActivity;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;

@PerActivity
public interface LoginPresenter<V extends LoginView> extends MvpPresenter<V> {
    void loginUser(String username, String password);

    void checkPreviousUser(LoginResponse loginResponse);

    void clearDataAndLogin(LoginResponse loginResponse);

    String passHello();

    void fakeData();
}
