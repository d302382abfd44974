/*
 * ButterKnife binding that fills the fragment's eleven view fields from one inflated layout and
 * clears them again. The constructor looks up each ID under the source view and casts it, and
 * Utils.findRequiredViewAsType throws when an ID is missing or has the wrong type. Unbind nulls
 * every field and forgets the target.
 */
package com.bratezo.cmisattendance.module.attendance.wardselect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratezo.cmisattendance.R;

public class WardSelectFragment_ViewBinding implements Unbinder {
  private WardSelectFragment target;

  /**
   * Expects source to be the root inflated from the fragment's layout, as onCreateView passes it,
   * and must run on the UI thread.
   */
  @UiThread
  public WardSelectFragment_ViewBinding(WardSelectFragment target, View source) {
    this.target = target;

    target.mDistrictSp = Utils.findRequiredViewAsType(source, R.id.attendance_ward_district_select, "field 'mDistrictSp'", Spinner.class);
    target.mWardSp = Utils.findRequiredViewAsType(source, R.id.attendance_ward_sp, "field 'mWardSp'", Spinner.class);
    target.mVdcSp = Utils.findRequiredViewAsType(source, R.id.attendance_vdc_sp, "field 'mVdcSp'", Spinner.class);
    target.mStartEt = Utils.findRequiredViewAsType(source, R.id.attendance_start_date_et, "field 'mStartEt'", EditText.class);
    target.mEndEt = Utils.findRequiredViewAsType(source, R.id.attendance_end_date_et, "field 'mEndEt'", EditText.class);
    target.mActivityEt = Utils.findRequiredViewAsType(source, R.id.attendance_ward_select_activity, "field 'mActivityEt'", TextView.class);
    target.childTv = Utils.findRequiredViewAsType(source, R.id.attendance_child_number_tv, "field 'childTv'", TextView.class);
    target.mProceedBtn = Utils.findRequiredViewAsType(source, R.id.attendance_proceed_btn, "field 'mProceedBtn'", Button.class);
    target.mFloatingActionBtn = Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'mFloatingActionBtn'", FloatingActionButton.class);
    target.mProjectSpinner = Utils.findRequiredViewAsType(source, R.id.ward_select_project_spinner, "field 'mProjectSpinner'", Spinner.class);
    target.mEventIdSp = Utils.findRequiredViewAsType(source, R.id.attendance_ward_select_event_id_sp, "field 'mEventIdSp'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WardSelectFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so this object no longer holds the fragment.
    this.target = null;

    // After these assignments the fragment's view fields are null, so no code may touch them until
    // the next bind.
    target.mDistrictSp = null;
    target.mWardSp = null;
    target.mVdcSp = null;
    target.mStartEt = null;
    target.mEndEt = null;
    target.mActivityEt = null;
    target.childTv = null;
    target.mProceedBtn = null;
    target.mFloatingActionBtn = null;
    target.mProjectSpinner = null;
    target.mEventIdSp = null;
  }
}
