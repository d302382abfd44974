/*
 * Looks up every MainActivity view field by id and assigns it with a type check, using the
 * window's decor view unless another root view is passed in. findRequiredViewAsType throws if an
 * id is missing or the view has the wrong type, so layout mismatches fail when the binding is
 * created. unbind nulls every bound field and forgets the target, which lets the views be released
 * with the activity. A second unbind call throws.
 */
package com.bratezo.cmisattendance.module.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the activity's whole window, so any id in the content layout, including
    // toolbar and containers, can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mDownload = Utils.findRequiredViewAsType(source, R.id.activity_main_cv_download, "field 'mDownload'", LinearLayout.class);
    target.mAttendance = Utils.findRequiredViewAsType(source, R.id.activity_main_cv_attendance, "field 'mAttendance'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContainerList = Utils.findRequiredViewAsType(source, R.id.main_container_list, "field 'mContainerList'", FrameLayout.class);
    target.mTotalMale = Utils.findRequiredViewAsType(source, R.id.content_main_total_male, "field 'mTotalMale'", TextView.class);
    target.mTotalFemale = Utils.findRequiredViewAsType(source, R.id.content_main_total_female, "field 'mTotalFemale'", TextView.class);
    target.mTotalTransgender = Utils.findRequiredViewAsType(source, R.id.content_main_totale_transgender, "field 'mTotalTransgender'", TextView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container_app, "field 'mMainContainer'", LinearLayout.class);
    target.mAttendanceLt = Utils.findRequiredViewAsType(source, R.id.main_container_attendance_list_lt, "field 'mAttendanceLt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran. That second call is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    target.mDownload = null;
    target.mAttendance = null;
    target.mToolbar = null;
    target.mContainerList = null;
    target.mTotalMale = null;
    target.mTotalFemale = null;
    target.mTotalTransgender = null;
    target.mMainContainer = null;
    target.mAttendanceLt = null;
  }
}
