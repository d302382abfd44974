/*
 * Login screen that binds its views, builds its Dagger component, attaches the presenter and shows
 * a fixed HTML notice in a WebView. A user whose session is already stored goes straight to
 * MainActivity. The login button checks both fields and passes the credentials to the presenter.
 * The presenter answers through LoginView, either opening the dashboard or asking whether to clear
 * the previous user's records, and the clear choice calls back into the presenter.
 */
package com.bratezo.cmisattendance.module.login.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.app.MainApp;
import com.bratezo.cmisattendance.base.BaseActivity;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.login.di.DaggerLoginComponent;
import com.bratezo.cmisattendance.module.login.di.LoginComponent;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginView {

    @Inject
    LoginPresenter<LoginView> mPresenter;
    @BindView(R.id.activity_login_et_username)
    AppCompatEditText mUserName;

    @BindView(R.id.activity_login_et_password)
    AppCompatEditText mPassword;

    @BindView(R.id.activity_login_btn_login)
    AppCompatButton mSubmitButton;
    @BindView(R.id.tv_data)
    WebView tvDatas;
    @BindView(R.id.lv_login_layout)
    LinearLayout lv;
    @BindView(R.id.cv_login)
    CardView cvlogin;
    @BindView(R.id.co_layout)
    CoordinatorLayout co;

    LoginComponent loginComponent;
    UserSessionPrefs userSessionPrefs;
    MaterialDialog mDialog;
    String userType = "2";
    String data1 = "<h2><center><b><u>MAKE THE ORGANISATION SAFE FOR CHILDREN by Reporting TO</b></u> FOCAL POINTS CHILD SAFEGUARDING VIOLATION</center></h2>";
    String data2 = "<h2><center><b>Child Safeguarding Officer:</b>  <a href=\"mailto:safeguarding.officer@ngo.example\">safeguarding.officer@ngo.example</a> OR <b>Human Resource & Admin Director:</b><a href=\"mailto:hr.director@ngo.example\">hr.director@ngo.example</a> </center></h2>";
    String da = "<h2><center><b>FRAUD AND CONFLICT OF INTEREST</b></center></h2>";
    String data3 = "<h2><center><b>Sr. Internal Audit & Compliance Manager:</b> <a href=\"mailto:audit.manager@ngo.example\">audit.manager@ngo.example</a> OR DIRECTLY TO COUNTRY DIRECTOR ALEX SAMPLE: <a href=\"mailto:country.director@ngo.example\">country.director@ngo.example</a></center></h2>";
    String data4 = "<h2><center>DIRECTLY REPORT HERE: <a href=\"https://report.ngo.example\" target=\"_blank\">https://report.ngo.example</a></center></h2>";
    /**
     * Joined in declaration order. Field initializers run top to bottom and Java rejects forward
     * references, so this line must stay after the fragments it uses.
     */
    String finalData = data1 + data2 + da + data3 + data4;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        userSessionPrefs = new UserSessionPrefs(this);
        // Binding comes first because the WebView, card and layouts are used below. Injection must
        // come before onAttach, which needs mPresenter.
        setUnBinder(ButterKnife.bind(this));
        initializeDependencies();
        mPresenter.onAttach(this);
        tvDatas.getSettings().setDefaultFontSize(11);
        // A null base URL loads the HTML as a standalone document, and the font size of 11 set
        // just before applies to it.
        tvDatas.loadDataWithBaseURL(null, finalData, "text/html", "UTF-8", null);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        implementSwipeDismiss();
        // This check runs after the screen is set up, so a logged-in user still goes through setup
        // once before being sent to MainActivity. finish then removes the login screen from the
        // back stack.
        if (userSessionPrefs.isUserLogin()) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }
    }


    @OnClick(R.id.activity_login_btn_login)
    void onLoginClicked(View view) {
        // Username is checked first, so only one error shows at a time. TextUtils.isEmpty is true
        // for null or zero length, so a value of only spaces passes and is sent as it is.
        if (TextUtils.isEmpty(mUserName.getText())) {
            mUserName.setError("Username Required");
            mUserName.requestFocus();
        } else if (TextUtils.isEmpty(mPassword.getText())) {
            mPassword.setError("Password Required");
            mPassword.requestFocus();
        } else {
            mPresenter.loginUser(mUserName.getText().toString(), mPassword.getText().toString());
        }

    }

    public void implementSwipeDismiss() {
        SwipeDismissBehavior swipe = new SwipeDismissBehavior();
        swipe.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY);
        // The cast needs cvlogin to be a direct child of a CoordinatorLayout. Otherwise
        // getLayoutParams returns another type and this throws ClassCastException.
        CoordinatorLayout.LayoutParams coParams = (CoordinatorLayout.LayoutParams) cvlogin.getLayoutParams();
        coParams.setBehavior(swipe);//set Behaviour layout
        //set Listener
        swipe.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                lv.setVisibility(View.VISIBLE);
                co.setVisibility(View.GONE);
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
    }

    private void initializeDependencies() {
        MainApp mainApplication = (MainApp) getApplicationContext();
        loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(mainApplication.getApplicationComponent()).build();
        loginComponent.inject(this);
    }

    @Override
    public void showMessage(int resourceId) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // There is no break, but as the only case it falls through to the return, which
                // still reports the super result.
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void openMainActvity() {
        // finish stops Back from returning to the login form after a successful login.
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void showClearDataActivity(LoginResponse loginResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Previous Login Data Exists.\n Re-login with previous username or clear all the record.");
        // Clear Data deletes every stored record through the presenter, which then saves this
        // response and opens the dashboard. ReLogin only closes the dialog, leaving the response
        // unsaved and the user on the login form.
        builder.setNegativeButton("Clear Data", (dialogInterface, i) -> mPresenter.clearDataAndLogin(loginResponse));
        builder.setPositiveButton("ReLogin", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.create().show();
    }
}
