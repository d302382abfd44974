/*
 * Wires the fragment's RecyclerView and SearchView fields to their views and clears both on
 * unbind, which throws if called twice.
 */
package com.bratezo.cmisattendance.module.attendance.activity;

import android.view.View;
import android.widget.SearchView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class ActivitySelectFragment_ViewBinding implements Unbinder {
  private ActivitySelectFragment target;

  @UiThread
  public ActivitySelectFragment_ViewBinding(ActivitySelectFragment target, View source) {
    this.target = target;

    // Lookups run against the inflated fragment view passed as source; a missing id or wrong view
    // class throws.
    target.mActivityRv = Utils.findRequiredViewAsType(source, R.id.activity_select_rv, "field 'mActivityRv'", RecyclerView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.activity_search, "field 'mSearch'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityRv = null;
    target.mSearch = null;
  }
}
