/*
 * Binds a row's title and numbering TextViews into ActivitySelectAdapter.ViewHolder. On unbind it
 * nulls both fields, and it throws if called a second time.
 */
package com.bratezo.cmisattendance.module.attendance.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class ActivitySelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivitySelectAdapter.ViewHolder target;

  @UiThread
  public ActivitySelectAdapter$ViewHolder_ViewBinding(ActivitySelectAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the row view passed as source; a missing one raises an exception
    // naming the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_title_tv, "field 'mTitle'", TextView.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.activity_select_id, "field 'mId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mId = null;
  }
}
