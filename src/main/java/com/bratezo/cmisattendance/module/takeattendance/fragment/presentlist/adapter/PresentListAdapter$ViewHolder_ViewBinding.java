/*
 * Looks up the nine views of one present-list row in the given source view and stores them on the
 * row holder. On unbind it nulls each of them so the holder no longer keeps them. The constructor
 * must have run before unbind, and unbind can run only once.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class PresentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PresentListAdapter.ViewHolder target;

  @UiThread
  public PresentListAdapter$ViewHolder_ViewBinding(PresentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // a renamed or retyped view fails here when the row is bound rather than later.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.present_single_linearlayout, "field 'mLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.present_single_name, "field 'mName'", TextView.class);
    target.mSerialNumber = Utils.findRequiredViewAsType(source, R.id.present_single_sn, "field 'mSerialNumber'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.present_single_age, "field 'mAge'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.present_single_gender, "field 'mGender'", TextView.class);
    target.mContact = Utils.findRequiredViewAsType(source, R.id.present_mobile_number, "field 'mContact'", TextView.class);
    target.mAdultName = Utils.findRequiredViewAsType(source, R.id.present_adult_name, "field 'mAdultName'", TextView.class);
    target.mEthnicity = Utils.findRequiredViewAsType(source, R.id.present_ethnicity, "field 'mEthnicity'", TextView.class);
    // lt is the container the holder empties and refills with the present-days label on every
    // bind.
    target.lt = Utils.findRequiredViewAsType(source, R.id.present_list_days_lt, "field 'lt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentListAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind throw here instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mName = null;
    target.mSerialNumber = null;
    target.mAge = null;
    target.mGender = null;
    target.mContact = null;
    target.mAdultName = null;
    target.mEthnicity = null;
    target.lt = null;
  }
}
