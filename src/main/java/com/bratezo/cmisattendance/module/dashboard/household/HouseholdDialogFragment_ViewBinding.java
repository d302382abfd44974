/*
 * Generated ButterKnife binding that fills HouseholdDialogFragment's annotated fields with views
 * found by id in the inflated layout and routes the fetch button to downloadChildData. Each lookup
 * fails at once if its view is missing or of the wrong type, and unbind undoes every field and the
 * click listener, after which the binding cannot be used again.
 */
package com.bratezo.cmisattendance.module.dashboard.household;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class HouseholdDialogFragment_ViewBinding implements Unbinder {
    private HouseholdDialogFragment target;

    /**
     * Kept so unbind can remove the click listener it sets.
     */
    private View householdmvpBtnFetchView;

    @UiThread
    public HouseholdDialogFragment_ViewBinding(final HouseholdDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mSpinnerDis = Utils.findRequiredViewAsType(source, R.id.householdmvp_spinner_district, "field 'mSpinnerDis'", Spinner.class);
        target.mSpinnerVdc = Utils.findRequiredViewAsType(source, R.id.householdmvp_spinner_vdc, "field 'mSpinnerVdc'", Spinner.class);
        target.mSpinnerWard = Utils.findRequiredViewAsType(source, R.id.householdmvp_spinner_ward, "field 'mSpinnerWard'", Spinner.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.download_radio_group, "field 'radioGroup'", RadioGroup.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.householdmvp_btn_fetch, "method 'downloadChildData'");
        householdmvpBtnFetchView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap calls downloadChildData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloadChildData();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseholdDialogFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets the check above catch a repeated unbind.
        this.target = null;

        target.mSpinnerDis = null;
        target.mSpinnerVdc = null;
        target.mSpinnerWard = null;
        target.radioGroup = null;
        target.progressBar = null;

        householdmvpBtnFetchView.setOnClickListener(null);
        householdmvpBtnFetchView = null;
    }
}
