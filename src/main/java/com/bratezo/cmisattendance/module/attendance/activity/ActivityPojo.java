/*
 * A FastAdapter item type with a nested ViewHolder that only wraps its item view; its type id and
 * layout resource are both 0, and getViewHolder returns null.
 */
package com.bratezo.cmisattendance.module.attendance.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

public class ActivityPojo extends AbstractItem<ActivityPojo, ActivityPojo.ViewHolder> {

  @Override
  public int getType() {
    return 0;
  }

  @Override
  public int getLayoutRes() {
    return 0;
  }

  @NonNull
  @Override
  public ViewHolder getViewHolder(View v) {
    return null;
  }

  protected static class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }
}
