/*
 * Callbacks the login presenter uses beyond BaseView: open the dashboard, or offer to clear
 * another user's data.
 */
package com.bratezo.cmisattendance.module.login.mvp;

import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;

public interface LoginView extends BaseView {


    void openMainActvity();

    void showClearDataActivity(LoginResponse loginResponse);
}
