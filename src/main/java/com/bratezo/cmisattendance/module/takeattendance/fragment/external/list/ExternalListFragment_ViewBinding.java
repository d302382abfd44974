/*
 * Connects the fragment's four view fields to the views found by id in its inflated layout, and
 * clears them again on unbind. The constructor fails with an exception naming the field when a
 * view is missing or has another type. unbind may run only once, because the second call finds
 * target already null and throws.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.external.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratezo.cmisattendance.R;

public class ExternalListFragment_ViewBinding implements Unbinder {
  private ExternalListFragment target;

  @UiThread
  public ExternalListFragment_ViewBinding(ExternalListFragment target, View source) {
    this.target = target;

    target.mAddFab = Utils.findRequiredViewAsType(source, R.id.list_external_add_fab, "field 'mAddFab'", FloatingActionButton.class);
    target.mDaySpinner = Utils.findRequiredViewAsType(source, R.id.fragment_external_attendance_spinner, "field 'mDaySpinner'", AppCompatSpinner.class);
    target.mExternalRv = Utils.findRequiredViewAsType(source, R.id.list_external_fragment_rv, "field 'mExternalRv'", RecyclerView.class);
    target.mDayTv = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'mDayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail with the state exception
    // instead of running again.
    this.target = null;

    target.mAddFab = null;
    target.mDaySpinner = null;
    target.mExternalRv = null;
    target.mDayTv = null;
  }
}
