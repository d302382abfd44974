/*
 * Shows a searchable list of ActivityModel rows in a RecyclerView. It keeps the full data in
 * mActivityList and draws rows from mFilteredActivityList. The two start as the same list object
 * and differ only after a non-empty query builds a new list. Each row shows its 1-based position
 * and the activity name, and a tap hands that row's model to the OnItemClickListener.
 */
package com.bratezo.cmisattendance.module.attendance.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;

import java.util.ArrayList;
import java.util.List;

public class ActivitySelectAdapter extends RecyclerView.Adapter<ActivitySelectAdapter.ViewHolder>
    implements Filterable {

  List<ActivityModel> mActivityList;
  List<ActivityModel> mFilteredActivityList;
  OnItemClickListener onItemClickListener;

  /**
   * Both fields refer to the given list, so until a filter runs the shown rows are exactly that
   * list.
   */
  ActivitySelectAdapter(List<ActivityModel> mActivityList, OnItemClickListener onItemClickListener) {
    this.mActivityList = mActivityList;
    this.mFilteredActivityList = mActivityList;
    this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();

                // An empty query restores the full list. Otherwise matching is a case-insensitive
                // substring, so "visit" matches "Home Visit". This runs on a worker thread, so the
                // shown list changes only in publishResults, on the main thread.
                List<ActivityModel> results;
                if (charString.isEmpty()) {
                    results = mActivityList;
                } else {
                    List<ActivityModel> filteredList = new ArrayList<>();
                    for (ActivityModel model : mActivityList) {

                        if (model.getActivity_name().toLowerCase().contains(charString.toLowerCase()) ) {
                            filteredList.add(model);
                        }
                    }
                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // For an empty query this assigns mActivityList itself, so the full list is shown
                // again.
                mFilteredActivityList = (ArrayList<ActivityModel>) filterResults.values;
                    notifyDataSetChanged();
            }
        };
    }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_search, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // position indexes the filtered list, so rows follow the current query.
    ActivityModel activityModel = mFilteredActivityList.get(position);
    holder.mTitle.setText(activityModel.getActivity_name());
    // Numbering restarts under a filter: the first match shows "1. " whatever its place in the
    // full list.
    holder.mId.setText(position + 1 + ". ");
    holder.itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The model captured at bind time is passed, not a position looked up at click time.
            onItemClickListener.getActivityModel(activityModel);
          }
        });
  }

  @Override public int getItemCount() {
    return mFilteredActivityList.size();
  }

  /**
   * Replaces the data and drops any active query; afterwards both fields point at the new list.
   * clear() empties the old shown list, which is the old full list too when no filter had run.
   */
  public void setAdapter(List<ActivityModel> activityList) {
    mFilteredActivityList.clear();
    mActivityList = activityList;
    mFilteredActivityList = mActivityList;
    notifyDataSetChanged();
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.activity_title_tv) TextView mTitle;
    @BindView(R.id.activity_select_id) TextView mId;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Receives the ActivityModel of a tapped row.
   */
  public interface OnItemClickListener {
    void getActivityModel(ActivityModel activityModel);
  }
}
