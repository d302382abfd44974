/*
 * Looks up each view of ReportingActivity's layout by id and stores it in the matching
 * package-visible field, failing through findRequiredViewAsType when a view is absent or has
 * another type; unbind clears those fields again. The one-argument constructor searches the
 * window's decor view, so it can only work once the layout has been set.
 */
package com.bratezo.cmisattendance.module.reporting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class ReportingActivity_ViewBinding implements Unbinder {
  private ReportingActivity target;

  @UiThread
  public ReportingActivity_ViewBinding(ReportingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportingActivity_ViewBinding(ReportingActivity target, View source) {
    this.target = target;

    target.mNGOStaffSp = Utils.findRequiredViewAsType(source, R.id.reporting_partner_tv, "field 'mNGOStaffSp'", TextView.class);
    target.mProjectSp = Utils.findRequiredViewAsType(source, R.id.reporting_project, "field 'mProjectSp'", Spinner.class);
    // Bound as SearchableSpinner, the type the activity relies on when it calls setTitle.
    target.mActivitySp = Utils.findRequiredViewAsType(source, R.id.reporting_activity, "field 'mActivitySp'", SearchableSpinner.class);
    target.mDateEt = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'mDateEt'", EditText.class);
    target.mVariableEt = Utils.findRequiredViewAsType(source, R.id.mVariable_Et, "field 'mVariableEt'", EditText.class);
    target.mReportingRv = Utils.findRequiredViewAsType(source, R.id.show_recycler_view, "field 'mReportingRv'", RecyclerView.class);
    target.mIndicatorLt = Utils.findRequiredViewAsType(source, R.id.layout_indicator_lt, "field 'mIndicatorLt'", LinearLayout.class);
    target.mVariableTv = Utils.findRequiredViewAsType(source, R.id.mVariableTv, "field 'mVariableTv'", TextView.class);
    target.mShowBtn = Utils.findRequiredViewAsType(source, R.id.reporting_show_btn, "field 'mShowBtn'", Button.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.post_data_btn, "field 'mSaveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportingActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so any later use of a
    // field fails with a NullPointerException.
    target.mNGOStaffSp = null;
    target.mProjectSp = null;
    target.mActivitySp = null;
    target.mDateEt = null;
    target.mVariableEt = null;
    target.mReportingRv = null;
    target.mIndicatorLt = null;
    target.mVariableTv = null;
    target.mShowBtn = null;
    target.mSaveBtn = null;
  }
}
