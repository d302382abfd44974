/*
 * Dialog-fragment base that satisfies BaseView for dialogs. Only showMessage(String) acts, posting
 * a short toast against the host activity from getActivity(); every other method is empty and
 * isNetworkConnected always returns false, so a subclass overrides what it needs.
 */
package com.bratezo.cmisattendance.base;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.bratezo.cmisattendance.base.view.BaseView;

public class BaseDialog extends AppCompatDialogFragment implements BaseView{

    @Override
    public void initialize() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(),
                message, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showMessage(int resId) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onError(int resId) {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void handleApiError(String message) {

    }
}
