/*
 * Hosts the attendance form screen. It builds its dependency component, binds its toolbar views
 * and attaches the presenter. It then checks Google Play services and the location and phone-state
 * permissions before placing the ward-selection fragment in the attendance container. Child
 * fragments share state through it: they fetch the component from getAttendanceComponent to inject
 * themselves, and the activity-selection fragment stores the chosen ActivityModel here with
 * setActivityModel. The presenter is attached in onViewReady and detached in onDestroy, and Back
 * is offered first to the fragment in the container.
 */
package com.bratezo.cmisattendance.module.attendance;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.app.MainApp;
import com.bratezo.cmisattendance.base.BaseActivity;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;
import com.bratezo.cmisattendance.module.attendance.activity.ActivitySelectFragment;
import com.bratezo.cmisattendance.module.attendance.di.AttendanceComponent;
import com.bratezo.cmisattendance.module.attendance.di.AttendanceModule;
import com.bratezo.cmisattendance.module.attendance.di.DaggerAttendanceComponent;
import com.bratezo.cmisattendance.module.attendance.mvp.AttendancePresenter;
import com.bratezo.cmisattendance.module.attendance.mvp.AttendanceView;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectFragment;

import javax.inject.Inject;

public class AttendanceActivity extends BaseActivity
    implements AttendanceView, WardSelectFragment.OnActivitySelected {

  private static final String TAG = "AttendanceActivity";
  /**
   * Intent extra key taken from the class's simple name, so its value is "AttendanceActivity".
   */
  public static final String KEY = AttendanceActivity.class.getSimpleName();

  @BindView(R.id.toolbar_title)
  TextView mTitle;

  @BindView(R.id.activity_attendance_toolbar)
  Toolbar mToolbar;

  AttendanceComponent attendanceComponent;
  /**
   * Activity picked in ActivitySelectFragment; null until a row there is tapped.
   */
  ActivityModel activityModel;
  @Inject
  AttendancePresenter<AttendanceView> attendancePresenter;
  /**
   * Request code sent with requestPermissions and matched in onRequestPermissionsResult.
   */
  static final int PERMISSION_ALL = 1;
  /**
   * hasPermissions reports true only when all three are granted; onRequestPermissionsResult
   * compares each returned name with the entry at the same index here.
   */
  String[] PERMISSIONS = {
      android.Manifest.permission.ACCESS_FINE_LOCATION,
      android.Manifest.permission.ACCESS_COARSE_LOCATION,
      android.Manifest.permission.READ_PHONE_STATE
  };

  @Override
  protected int getContentView() {
    return R.layout.activity_attendance;
  }

  @Override
  public void onViewReady(Bundle savedInstanceState, Intent intent) {
    super.onViewReady(savedInstanceState, intent);
    // Must run before onAttach below, because attendancePresenter stays null until the component
    // fills it.
    initializeDependency();
    // Binding must come before setSupportActionBar and setText, which use the bound mToolbar and
    // mTitle.
    setUnBinder(ButterKnife.bind(this));
    attendancePresenter.onAttach(this);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Context.getDrawable(int) exists only from API 21, so older devices keep the default up
    // arrow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getSupportActionBar().setHomeAsUpIndicator(getDrawable(R.drawable.ic_back_arrow));
    }
    mTitle.setText("ATTENDANCE FORM");
    ExpectedData expectedData= getIntent().getParcelableExtra(KEY);
    // On failure the method stops here and no fragment is placed; in the non-resolvable case the
    // activity is already finishing.
    if (!checkPlayServicesAvailable()) {
      return;
    }
    // Runtime permission requests start at API 23, just above LOLLIPOP_MR1; older versions grant
    // at install, so the ward list opens at once.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ) {
      getPermission();
    } else {
      openWardSelectFragment();
    }
  }

  public ActivityModel getActivityModel() {
    return activityModel;
  }

  public void setActivityModel(ActivityModel activityModel) {
    this.activityModel = activityModel;
  }

  @Override
  public void activityChanged(String name) {
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * Builds this screen's component on top of the application-wide one and keeps it so fragments
   * can inject from it; the cast requires the application context to be MainApp.
   */
  private void initializeDependency() {
    MainApp mainApp = (MainApp)getApplicationContext();
    attendanceComponent = DaggerAttendanceComponent.builder()
        .applicationComponent(mainApp.getApplicationComponent())
        .attendanceModule(new AttendanceModule())
        .build();
    attendanceComponent.inject(this);
  }

  /**
   * Checks availability of Google Play services
   */
  private boolean checkPlayServicesAvailable() {
    // Returns true only on SUCCESS. A user-resolvable problem shows Play's error dialog with
    // request code 1 and keeps the activity open; any other failure shows a toast and finishes the
    // activity.
    GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
    final int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
    boolean apiAvailable = true;
    if (resultCode != ConnectionResult.SUCCESS) {
      if (apiAvailability.isUserResolvableError(resultCode)) {
        apiAvailability.getErrorDialog(this, resultCode, 1).show();
        apiAvailable = false;
      } else {
        Toast.makeText(this, "No Google Api", Toast.LENGTH_SHORT).show();
        finish();
        apiAvailable = false;
      }
    }
    return apiAvailable;
  }

  /**
   * Asks for every permission in one request; if all are already granted the ward list opens now,
   * otherwise it opens from onRequestPermissionsResult.
   */
  private void getPermission() {
    if (!hasPermissions(this, PERMISSIONS)) {
      ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
    } else {
      openWardSelectFragment();
    }
  }

  /**
   * Returns false at the first permission not granted; a null context, a null array or an empty
   * array all yield true.
   */
  public static boolean hasPermissions(Context context, String... permissions) {
    if (context != null && permissions != null) {
      for (String permission : permissions) {
        if (ActivityCompat.checkSelfPermission(context, permission)
            != PackageManager.PERMISSION_GRANTED) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public AttendanceComponent getAttendanceComponent() {
    return attendanceComponent;
  }

  @Override
  public void openActivitySelectFragment(ActivitySelectFragment fragment) {
    // Added to the back stack, so Back or popBackStack after a pick returns to the fragment it
    // replaced; the keyboard toggle then lets the search box take typing.
    getSupportFragmentManager().beginTransaction()
        .addToBackStack(null)
        .replace(R.id.attendance_container, fragment, ActivitySelectFragment.TAG)
        .commit();
    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
  }

  @Override
  public void openWardSelectFragment() {
    // No back-stack entry, so Back here leaves the activity unless the fragment consumes it.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.attendance_container, WardSelectFragment.newInstance(), WardSelectFragment.TAG)
        .commit();
  }

  @Override
  public void openTakeAttendanceActivity(Intent intent) {

  }

  @Override
  protected void onDestroy() {
    attendancePresenter.onDetach();
    super.onDestroy();
  }

  @Override
  public void initialize() {

  }

  @Override
  public void showMessage(int messageId) {

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow closes the activity instead of popping fragments.
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Fragments in the attendance container implement this to consume Back; returning true stops the
   * default handling.
   */
  public interface IOnBackPressed {
    boolean onBackPressed();
  }

  @Override
  public void onBackPressed() {
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.attendance_container);
    // Default Back runs when the current fragment does not implement IOnBackPressed or its handler
    // returns false.
    if ((!(fragment instanceof IOnBackPressed) || !((IOnBackPressed)fragment).onBackPressed())) {
      super.onBackPressed();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String permissions[],
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case PERMISSION_ALL:
        // The loop only logs; the ward list opens after any response to this request, granted or
        // not, including an empty result from an interrupted request.
        if (grantResults.length > 0) {
          for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(PERMISSIONS[i])) {
              if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Log.e("msg", "accounts granted");
              }
            } else if (permissions[i].equals(PERMISSIONS[i])) {
              if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Log.e("msg", "storage granted");
              }
            } else if (permissions[i].equals(PERMISSIONS[i])) {
              if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Log.e("msg", "call granted");
              }
            }
          }
        }
        openWardSelectFragment();
        break;
    }
  }
}
