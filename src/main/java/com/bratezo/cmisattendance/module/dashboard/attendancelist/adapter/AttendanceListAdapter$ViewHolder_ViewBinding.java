/*
 * Looks up each row view by id in the inflated item and stores it in the holder's fields. unbind
 * clears the fields again and can run only once per binding.
 */
package com.bratezo.cmisattendance.module.dashboard.attendancelist.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

/**
 * Binds the row views of one holder. Each lookup throws if the id is missing from
 * item_attendance_list or the view has another type.
 */
public class AttendanceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind checks this to detect the repeat.
   */
  private AttendanceListAdapter.ViewHolder target;

  @UiThread
  public AttendanceListAdapter$ViewHolder_ViewBinding(AttendanceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted name only labels the field in the error text; the lookups run in field order, and
    // the first missing view stops the rest.
    target.mActivityName = Utils.findRequiredViewAsType(source, R.id.attendance_list_activity, "field 'mActivityName'", TextView.class);
    target.mDistrict = Utils.findRequiredViewAsType(source, R.id.attendance_list_district, "field 'mDistrict'", TextView.class);
    target.mVdc = Utils.findRequiredViewAsType(source, R.id.attendance_list_vdc, "field 'mVdc'", TextView.class);
    target.mWard = Utils.findRequiredViewAsType(source, R.id.attendance_list_ward, "field 'mWard'", TextView.class);
    target.mApproved = Utils.findRequiredViewAsType(source, R.id.attendance_list_approved, "field 'mApproved'", TextView.class);
    // The three action buttons are bound as Button, so the layout must declare them as Button or a
    // subclass of it.
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.attendance_list_delete, "field 'mDelete'", Button.class);
    target.mUpload = Utils.findRequiredViewAsType(source, R.id.attendance_list_upload, "field 'mUpload'", Button.class);
    target.mApprove = Utils.findRequiredViewAsType(source, R.id.attendance_list_approve, "field 'mApprove'", Button.class);
  }

  /**
   * CallSuper makes a subclass that overrides unbind still call this one, so the base fields get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AttendanceListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityName = null;
    target.mDistrict = null;
    target.mVdc = null;
    target.mWard = null;
    target.mApproved = null;
    target.mDelete = null;
    target.mUpload = null;
    target.mApprove = null;
  }
}
