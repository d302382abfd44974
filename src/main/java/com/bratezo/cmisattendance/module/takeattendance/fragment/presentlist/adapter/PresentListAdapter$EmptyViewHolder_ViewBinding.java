/*
 * Binds the empty-state holder's text view from the row's source view when constructed, and clears
 * it on unbind. Unbind may run only once; a second call throws.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class PresentListAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private PresentListAdapter.EmptyViewHolder target;

  @UiThread
  public PresentListAdapter$EmptyViewHolder_ViewBinding(PresentListAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the layout lacks this id or the view there is not a TextView, and the
    // message names the field.
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_present_list_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentListAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyText = null;
  }
}
