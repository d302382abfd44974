/*
 * Assigns the fragment's five view fields from views found by id in the inflated layout, and
 * clears them again in unbind. It is the Unbinder that ButterKnife.bind returns for the fragment,
 * which hands it to setUnBinder. Fields stay null until this constructor runs.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.attendance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class TakeAttendanceFragment_ViewBinding implements Unbinder {
    private TakeAttendanceFragment target;

    @UiThread
    public TakeAttendanceFragment_ViewBinding(TakeAttendanceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mNext = Utils.findRequiredViewAsType(source, R.id.attendance_next_btn, "field 'mNext'", ImageButton.class);
        target.mPrev = Utils.findRequiredViewAsType(source, R.id.attendance_previous_btn, "field 'mPrev'", ImageButton.class);
        target.mGroupSpinner = Utils.findRequiredViewAsType(source, R.id.attendance_group_spinner, "field 'mGroupSpinner'", AppCompatSpinner.class);

        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.fragment_attendance_btn, "field 'mSaveBtn'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_attendance_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeAttendanceFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNext = null;
        target.mPrev = null;
        target.mGroupSpinner = null;
        target.mSaveBtn = null;
        target.mRecyclerView = null;
    }
}
