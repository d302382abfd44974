/*
 * Contract every screen implements so presenters can show loading, messages and errors, check
 * connectivity and pass API errors back without knowing the screen type.
 */
package com.bratezo.cmisattendance.base.view;

import androidx.annotation.StringRes;

public interface BaseView {

    void initialize();

    void showLoading(String msg);

    void hideLoading();


    void showMessage(String message);

    void showMessage(@StringRes int resId);

    void onError(String message);

    void onError(@StringRes int resId);

    void hideKeyboard();

    boolean isNetworkConnected();

    void openActivityOnTokenExpire();



    void handleApiError(String message);

}
