/*
 * Fills the nine view fields of one list row holder from the views found by id in the row layout,
 * and sets them back to null on unbind. Each lookup fails with an exception naming the field if
 * the layout lacks that id or the view has another type, so the row layout and the holder's fields
 * must stay in step. One binding serves one holder, and a second unbind throws because target has
 * already been cleared.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class ExternalListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ExternalListAdapter.MyViewHolder target;

  @UiThread
  public ExternalListAdapter$MyViewHolder_ViewBinding(ExternalListAdapter.MyViewHolder target,
      View source) {
    // The holder is kept only so that unbind can reach its fields later.
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.attendance_single_linearlayout, "field 'mLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.attendance_single_name, "field 'mName'", TextView.class);
    target.mSerialNumber = Utils.findRequiredViewAsType(source, R.id.attendance_single_sn, "field 'mSerialNumber'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.attendance_single_age, "field 'mAge'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.attendance_single_gender, "field 'mGender'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.attendance_single_cb, "field 'mCheckBox'", CheckBox.class);
    target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.attendance_mobile_number, "field 'mMobileNumber'", TextView.class);
    target.mEthnicity = Utils.findRequiredViewAsType(source, R.id.attendance_ethnicity, "field 'mEthnicity'", TextView.class);
    target.mShowMoreIv = Utils.findRequiredViewAsType(source, R.id.external_show_more_iv, "field 'mShowMoreIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.mLayout = null;
    target.mName = null;
    target.mSerialNumber = null;
    target.mAge = null;
    target.mGender = null;
    target.mCheckBox = null;
    target.mMobileNumber = null;
    target.mEthnicity = null;
    target.mShowMoreIv = null;
  }
}
