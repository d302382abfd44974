/*
 * Wires the views of the take-attendance screen into the activity's fields and clears them again.
 * The constructors look up each view by id in a source view, check its type and assign it. unbind
 * nulls the same fields and can succeed only once per binding.
 */
package com.bratezo.cmisattendance.module.takeattendance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bratezo.cmisattendance.R;

public class TakeAttendanceActivity_ViewBinding implements Unbinder {
  private TakeAttendanceActivity target;

  /**
   * Uses the window's decor view as the source, so it must run after the activity's content view
   * is set, or the required lookups throw.
   */
  @UiThread
  public TakeAttendanceActivity_ViewBinding(TakeAttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeAttendanceActivity_ViewBinding(TakeAttendanceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name appears in that error message.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPage'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mSelectDaySp = Utils.findRequiredViewAsType(source, R.id.fragment_attendance_spinner, "field 'mSelectDaySp'", Spinner.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_take_attendance_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFilterIv = Utils.findRequiredViewAsType(source, R.id.attendance_filter_iv, "field 'mFilterIv'", ImageView.class);
    target.mSelectDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mSelectDay'", TextView.class);
    target.mDayTest = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'mDayTest'", TextView.class);
    target.mPreviousDayRestoreIv = Utils.findRequiredViewAsType(source, R.id.previous_day_restore_iv, "field 'mPreviousDayRestoreIv'", ImageView.class);
    // The field is named like a text view but is bound as a Button, so the layout element with
    // this id must be a Button.
    target.mSelectWardTv = Utils.findRequiredViewAsType(source, R.id.activity_select_ward_select_ward_tv, "field 'mSelectWardTv'", Button.class);
    target.mWardInfoTv = Utils.findRequiredViewAsType(source, R.id.ward_select_ward_name_tv, "field 'mWardInfoTv'", TextView.class);
    target.mHeaderDayRl = Utils.findRequiredViewAsType(source, R.id.header_day_rl, "field 'mHeaderDayRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeAttendanceActivity target = this.target;
    // A second call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPage = null;
    target.mTabLayout = null;
    target.mSelectDaySp = null;
    target.mToolbar = null;
    target.mFilterIv = null;
    target.mSelectDay = null;
    target.mDayTest = null;
    target.mPreviousDayRestoreIv = null;
    target.mSelectWardTv = null;
    target.mWardInfoTv = null;
    target.mHeaderDayRl = null;
  }
}
