/*
 * Runs the dashboard screen. It builds the dependency component, binds the views, sets up the
 * navigation drawer and shows the logged-in user name. It then attaches the download presenter and
 * asks it for the male, female and transgender totals, which come back through setMaleText,
 * setFemaleText and setTransgenderText. The attendance list fragment goes into the list container.
 * Drawer items open the version dialog, backup, reporting or logout. The presenter is attached in
 * onViewReady, asked for the totals again on every resume, and unsubscribed and detached in
 * onDestroy.
 */
package com.bratezo.cmisattendance.module.dashboard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.app.MainApp;
import com.bratezo.cmisattendance.backup.BackupAndRestoreActivity;
import com.bratezo.cmisattendance.base.BaseActivity;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.module.attendance.AttendanceActivity;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.AttendanceListFragment;
import com.bratezo.cmisattendance.module.dashboard.di.DaggerMainActivityComponent;
import com.bratezo.cmisattendance.module.dashboard.di.MainActivityComponent;
import com.bratezo.cmisattendance.module.dashboard.di.MainActivityModule;
import com.bratezo.cmisattendance.module.dashboard.download.mvp.DownloadMVP;
import com.bratezo.cmisattendance.module.dashboard.household.HouseholdDialogFragment;
import com.bratezo.cmisattendance.module.dialog.AppVersionDialog;
import com.bratezo.cmisattendance.module.login.mvp.LoginActivity;
import com.bratezo.cmisattendance.module.reporting.ReportingActivity;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements DownloadMVP.View, View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {


    /**
     * Created in onViewReady and used only to read the logged-in user name for the drawer header.
     */
    UserSessionPrefs userSessionPrefs;
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.activity_main_cv_download)
    LinearLayout mDownload;
    @BindView(R.id.activity_main_cv_attendance)
    LinearLayout mAttendance;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    ActionBarDrawerToggle toggle;
    @BindView(R.id.main_container_list)
    FrameLayout mContainerList;

    @BindView(R.id.content_main_total_male)
    TextView mTotalMale;

    @BindView(R.id.content_main_total_female)
    TextView mTotalFemale;

    @BindView(R.id.content_main_totale_transgender)
    TextView mTotalTransgender;

    @BindView(R.id.main_container_app)
    LinearLayout mMainContainer;

    @BindView(R.id.main_container_attendance_list_lt)
    LinearLayout mAttendanceLt;


    /**
     * Filled by the component in initializeDependency. It must not be used before that call.
     */
    @Inject
    DownloadMVP.DwnPresenter<DownloadMVP.View> mPresenter;

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // This must run before anything touches mPresenter, because the presenter field stays null
        // until the component injects it.
        initializeDependency();


        // Binding has to come before setSupportActionBar and the click listeners, since they all
        // use fields that ButterKnife fills here.
        setUnBinder(ButterKnife.bind(this));
        setSupportActionBar(mToolbar);
        coordinatorLayout = findViewById(R.id.coordinator_main);


        //Navigation menu setup
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the hamburger icon to match the drawer's current open or closed state.
        toggle.syncState();

        userSessionPrefs = new UserSessionPrefs(this);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The user name view sits in the first header view of the NavigationView, not in the
        // activity layout, so ButterKnife cannot bind it.
        TextView mUserName = navigationView.getHeaderView(0).findViewById(R.id.nav_header_user);
        mUserName.setText(userSessionPrefs.getLoginUserName());


        mDownload.setOnClickListener(this);
        mAttendance.setOnClickListener(this);

        // The view is attached before the count requests so that the presenter's setXText
        // callbacks have a view to update.
        mPresenter.onAttach(this);
        mPresenter.getTotalMaleCount();
        mPresenter.getTotalFemaleCount();
        mPresenter.getTotalTransGender();

        setFragment();

        mPresenter.checkUserType();


    }


    /**
     * If a fragment with the list tag already exists, for example one restored after the activity
     * is recreated, it is replaced with a fresh instance. Otherwise a fresh instance is added.
     * Either way the container holds one list fragment under that tag.
     */
    void setFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag(AttendanceListFragment.TAG);


        if (fragment == null) {
            fragmentTransaction.add(R.id.main_container_list, AttendanceListFragment.newInstance(), AttendanceListFragment.TAG);
        } else {
            fragmentTransaction.replace(R.id.main_container_list, AttendanceListFragment.newInstance(), AttendanceListFragment.TAG);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    /**
     * An open drawer takes the back press first. The activity only handles back when the drawer is
     * closed.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The drawer toggle consumes clicks on the toolbar's navigation icon and opens or closes
        // the drawer.
        if (toggle.onOptionsItemSelected(item)) {

            return true;
        }

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_main_cv_download:
                // Any exception thrown while starting the download is caught and passed to onError
                // as its string form, so the click does not crash the screen.
                try {
                    mPresenter.startDownlaod();
                } catch (Exception e) {
                    onError(e.toString());
                }
                break;
            case R.id.activity_main_cv_attendance:
                Intent intent = new Intent(this, AttendanceActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initialize() {

    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_version) {

            // The version name comes from the app's own package info. If the package lookup fails,
            // the exception is only printed and no dialog appears.
            PackageManager manager = getPackageManager();
            try {

                String version = manager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
                AppVersionDialog appVersionDialog = AppVersionDialog.newInstance("App Version: " + version);
                appVersionDialog.show(getSupportFragmentManager(), "appversion");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (id == R.id.nav_backup) {

            try {
                Intent intent = new Intent(this, BackupAndRestoreActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.nav_reporting) {
            startActivity(new Intent(this, ReportingActivity.class));
        } else if (id == R.id.nav_logout) {
            logOutUser();

        }

        // Every path closes the drawer and returns true, so the tapped item is treated as handled
        // and shown as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }


    /**
     * The session is cleared before LoginActivity starts. finish removes the dashboard, so back
     * from the login screen does not return to it.
     */
    private void logOutUser() {
        new UserSessionPrefs(this).logOutUser();

        // After logout redirect user to Login Activity
        Intent i = new Intent(this, LoginActivity.class);

        // Staring Login Activity
        startActivity(i);
        finish();

    }


    /**
     * Kept so getComponent can hand it out. It stays null until initializeDependency has run.
     */
    MainActivityComponent mMainActivityComponent;

    public void initializeDependency() {
        // The cast assumes the application class is MainApp. It fails with ClassCastException
        // otherwise.
        MainApp mainApp = (MainApp) getApplicationContext();
        mMainActivityComponent = DaggerMainActivityComponent.builder()
                .applicationComponent(mainApp.getApplicationComponent())
                .mainActivityModule(new MainActivityModule())
                .build();
        mMainActivityComponent.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The totals are requested again on each resume, so they update after the user returns
        // from attendance or other screens.
        mPresenter.getTotalMaleCount();
        mPresenter.getTotalFemaleCount();
        mPresenter.getTotalTransGender();
    }

    @Override
    public void showHouseHoldDialog() {
        HouseholdDialogFragment householdDialogFragment = new HouseholdDialogFragment();
        householdDialogFragment.show(getSupportFragmentManager(), "hello");
    }

    @Override
    public void updateMasterSize() {

    }

    @Override
    public void updateAdultSize() {


    }

    @Override
    public void updateChildSize() {

    }

    @Override
    public void setMaleText(int size) {
        // Concatenating with an empty string turns the int into text. Passing the int straight to
        // setText would treat it as a string resource id.
        mTotalMale.setText("" + size);
    }

    @Override
    public void setFemaleText(int size) {

        mTotalFemale.setText("" + size);
    }

    @Override
    public void setTransgenderText(int size) {
        mTotalTransgender.setText("" + size);

    }

    @Override
    public void showMessage(int messgage) {

    }

    @Override
    public MainActivityComponent getComponent() {
        return mMainActivityComponent;
    }

    @Override
    public void checkUserGroup(String user) {
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The presenter is unsubscribed before it is detached, so pending work is dropped before
        // its view reference goes away.
        mPresenter.unSubscribe();
        mPresenter.onDetach();

    }

}
