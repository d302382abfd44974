/*
 * Connects the four view fields of PresentListFragment to the views with matching ids in an
 * inflated layout, and clears them again in unbind.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bratezo.cmisattendance.R;

public class PresentListFragment_ViewBinding implements Unbinder {
    private PresentListFragment target;

    @UiThread
    public PresentListFragment_ViewBinding(PresentListFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has a different type.
        target.mPresentListRv = Utils.findRequiredViewAsType(source, R.id.fragment_presentlist_rv, "field 'mPresentListRv'", RecyclerView.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.presentlist_next_btn, "field 'mNext'", ImageButton.class);
        target.mPrev = Utils.findRequiredViewAsType(source, R.id.presentlist_previous_btn, "field 'mPrev'", ImageButton.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.present_list_tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PresentListFragment target = this.target;
        // A binding can be cleared only once: target is set to null right after this check, so a
        // second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null stops the fragment from holding on to views from this layout.
        target.mPresentListRv = null;
        target.mNext = null;
        target.mPrev = null;
        target.tabLayout = null;
    }
}
