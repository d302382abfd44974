/*
 * Shared base for the app's activities: onCreate inflates the layout id a subclass returns from
 * getContentView, binds views with ButterKnife, then calls onViewReady, so subclasses do their
 * setup there with views already bound. It also gives presenters the BaseView feedback they call:
 * a progress dialog held in mDialog, toasts for messages and errors, and API error handling, where
 * a "401" message logs the user out and opens LoginActivity.
 */
package com.bratezo.cmisattendance.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.module.login.mvp.LoginActivity;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, BaseFragment.Callback {

    private Unbinder mUnBinder;
    MaterialDialog mDialog;
    ProgressDialog progressDialog;

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void onError(int resId) {

    }

    /**
     * Builds a new progress dialog only when none is showing; a call while one is already up just
     * shows it again and keeps its first message. autoDismiss is off, so only hideLoading or a
     * user cancel closes it.
     */
    @Override
    public void showLoading(String msg) {
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new MaterialDialog.Builder(this)
                    .cancelable(true)
                    .autoDismiss(false)
                    .content(msg)
                    .progress(true, 0)
                    .build();
        }

        mDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void hideKeyboard() {
    }



    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }



    @Override
    public void openActivityOnTokenExpire() {

    }

    /**
     * The message must not be null, since equals is called on it. logOutUser only clears the login
     * flag, and finish removes this activity so Back does not return to it after the login screen
     * opens.
     */
    @Override
    public void handleApiError(String message) {
        if (message.equals("401")) {
            showMessage("Token Expired: Login In Again");
            UserSessionPrefs userSessionPrefs = new UserSessionPrefs(this);
            userSessionPrefs.logOutUser();
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onFragmentDetached(String tag) {

    }

    @Override
    public void onFragmentAttached() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        onViewReady(savedInstanceState, getIntent());
    }

    @CallSuper
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
    }

    protected abstract int getContentView();

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder=unBinder;
    }

}
