/*
 * Connects AddExternalFragment's annotated fields to the views in its inflated layout and later
 * releases them. The constructor, reached through ButterKnife.bind, looks up each id under the
 * given root and casts the view to the field's type, failing if a view is missing. unbind sets
 * those fields to null so the fragment no longer holds the views.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class AddExternalFragment_ViewBinding implements Unbinder {
  private AddExternalFragment target;

  @UiThread
  public AddExternalFragment_ViewBinding(AddExternalFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message if the lookup fails.
    target.mEthnicitySpinner = Utils.findRequiredViewAsType(source, R.id.external_ethnicity_spinner, "field 'mEthnicitySpinner'", AppCompatSpinner.class);
    target.mGenderSpinner = Utils.findRequiredViewAsType(source, R.id.external_gender_spinner, "field 'mGenderSpinner'", AppCompatSpinner.class);
    target.mAgeEt = Utils.findRequiredViewAsType(source, R.id.add_external_age_et, "field 'mAgeEt'", EditText.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.add_external_mobile_number_et, "field 'mMobileEt'", EditText.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.add_external_name_et, "field 'mNameEt'", EditText.class);
    target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.add_external_save_btn, "field 'mAddBtn'", Button.class);
    target.mAddOtherEt = Utils.findRequiredViewAsType(source, R.id.add_external_others_et, "field 'mAddOtherEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExternalFragment target = this.target;
    // A second unbind is an error rather than a silent no-op, because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEthnicitySpinner = null;
    target.mGenderSpinner = null;
    target.mAgeEt = null;
    target.mMobileEt = null;
    target.mNameEt = null;
    target.mAddBtn = null;
    target.mAddOtherEt = null;
  }
}
