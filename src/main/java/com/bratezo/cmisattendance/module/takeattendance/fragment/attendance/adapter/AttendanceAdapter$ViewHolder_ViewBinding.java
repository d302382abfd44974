/*
 * ButterKnife view binding for AttendanceAdapter.ViewHolder: the constructor looks up each row
 * view by id in the inflated row and stores it in the matching holder field, and unbind clears
 * those fields again. Unbind may run only once per binding.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class AttendanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttendanceAdapter.ViewHolder target;

  @UiThread
  public AttendanceAdapter$ViewHolder_ViewBinding(AttendanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row layout or the view is not
    // of the given class; the quoted field name goes into that error message.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.attendance_single_linearlayout, "field 'mLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.attendance_single_name, "field 'mName'", TextView.class);
    target.mSerialNumber = Utils.findRequiredViewAsType(source, R.id.attendance_single_sn, "field 'mSerialNumber'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.attendance_single_age, "field 'mAge'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.attendance_single_gender, "field 'mGender'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.attendance_single_cb, "field 'mCheckBox'", CheckBox.class);
    target.mAdultName = Utils.findRequiredViewAsType(source, R.id.attendance_adult_name, "field 'mAdultName'", TextView.class);
    target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.attendance_mobile_number, "field 'mMobileNumber'", TextView.class);
    target.mEthnicity = Utils.findRequiredViewAsType(source, R.id.attendance_ethnicity, "field 'mEthnicity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.mLayout = null;
    target.mName = null;
    target.mSerialNumber = null;
    target.mAge = null;
    target.mGender = null;
    target.mCheckBox = null;
    target.mAdultName = null;
    target.mMobileNumber = null;
    target.mEthnicity = null;
  }
}
