/*
 * Connects six TextViews of the child-info dialog layout to ChildInfoDialog's fields: name,
 * ethnicity, contact, gender, age and adult name. It releases them on unbind.
 */
package com.bratezo.cmisattendance.module.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class ChildInfoDialog_ViewBinding implements Unbinder {
  private ChildInfoDialog target;

  @UiThread
  public ChildInfoDialog_ViewBinding(ChildInfoDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, and the
    // message names the field.
    target.mChildName = Utils.findRequiredViewAsType(source, R.id.dialog_child_info_name1, "field 'mChildName'", TextView.class);
    target.mEthnicity = Utils.findRequiredViewAsType(source, R.id.dialog_child_info_ethnicity1, "field 'mEthnicity'", TextView.class);
    target.mContact = Utils.findRequiredViewAsType(source, R.id.dialog_child_info_contact1, "field 'mContact'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.dialog_child_info_gender1, "field 'mGender'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.dialog_child_info_age1, "field 'mAge'", TextView.class);
    target.mAdultName = Utils.findRequiredViewAsType(source, R.id.dialog_child_info_adult_name1, "field 'mAdultName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildInfoDialog target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so a repeated call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog object from holding its views after unbinding.
    target.mChildName = null;
    target.mEthnicity = null;
    target.mContact = null;
    target.mGender = null;
    target.mAge = null;
    target.mAdultName = null;
  }
}
