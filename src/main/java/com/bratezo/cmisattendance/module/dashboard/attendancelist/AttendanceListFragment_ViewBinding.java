/*
 * Finds the list's RecyclerView in the inflated layout and assigns it to the fragment's field, and
 * clears that field again on unbind.
 */
package com.bratezo.cmisattendance.module.dashboard.attendancelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class AttendanceListFragment_ViewBinding implements Unbinder {
  private AttendanceListFragment target;

  @UiThread
  public AttendanceListFragment_ViewBinding(AttendanceListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView; the quoted
    // field name appears in that error.
    target.mAttendanceListRv = Utils.findRequiredViewAsType(source, R.id.attendance_list_rv, "field 'mAttendanceListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceListFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAttendanceListRv = null;
  }
}
