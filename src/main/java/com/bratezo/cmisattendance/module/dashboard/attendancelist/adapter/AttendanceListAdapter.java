/*
 * RecyclerView adapter that inflates item_attendance_list rows, fills their text from
 * AttendanceList records and forwards taps to a ListCallback. setAttendanceArrayList swaps the
 * whole list at once. Every bind resets a row's text and click listeners, so a recycled row never
 * keeps an earlier record's id.
 */
package com.bratezo.cmisattendance.module.dashboard.attendancelist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.data.local.model.AttendanceList;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per stored attendance record: activity, district, VDC, ward and whether it is approved.
 * Tapping the row opens the record; the row's buttons delete, upload or approve it. Every action is
 * handed to the callback with the record's attendance id.
 */
public class AttendanceListAdapter extends RecyclerView.Adapter<AttendanceListAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount is zero before any data arrives; the setter keeps the caller's
     * list object rather than a copy.
     */
    List<AttendanceList> attendanceArrayList = new ArrayList<>();
    /**
     * May stay null; each click checks it at the moment of the click, so the callback can be set
     * after the rows are bound.
     */
    ListCallback listCallback;

    public void setListCallback(ListCallback listCallback) {
        this.listCallback = listCallback;
    }

    /**
     * Replaces the shown list and redraws every row.
     */
    public void setAttendanceArrayList(List<AttendanceList> attendanceArrayList) {
        // A null list is accepted; getItemCount then reports zero rows.
        this.attendanceArrayList = attendanceArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AttendanceList attendance = attendanceArrayList.get(position);
        // Read once into a local so the click lambdas capture this record's id rather than the
        // position, which can change later.
        int attendanceId = attendance.getAttendance_id();
        holder.mActivityName.setText(attendance.getActivity_name());
        // Each location line is prefixed with its label, so a district name X shows as District:
        // X, and a null name shows as District: null.
        holder.mDistrict.setText("District: " + attendance.getDistrict_name());
        holder.mVdc.setText("VDC: " + attendance.getVdc_name());
        holder.mWard.setText("Ward: " + attendance.getWard_name());
        holder.mApproved.setText(attendance.isIs_verified() ? "Approved" : "Not approved");

        // Listeners are set anew on every bind, replacing any that the recycled holder had.
        holder.itemView.setOnClickListener(view -> {
            if (listCallback != null) listCallback.onItemClicked(attendanceId);
        });
        holder.mDelete.setOnClickListener(view -> {
            if (listCallback != null) listCallback.onDeleteClicked(attendanceId);
        });
        holder.mUpload.setOnClickListener(view -> {
            if (listCallback != null) listCallback.onUploadClicked(attendanceId);
        });
        holder.mApprove.setOnClickListener(view -> {
            if (listCallback != null) listCallback.onApprovedClicked(attendanceId);
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe because the setter accepts null.
        return attendanceArrayList == null ? 0 : attendanceArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.attendance_list_activity)
        TextView mActivityName;
        @BindView(R.id.attendance_list_district)
        TextView mDistrict;
        @BindView(R.id.attendance_list_vdc)
        TextView mVdc;
        @BindView(R.id.attendance_list_ward)
        TextView mWard;
        @BindView(R.id.attendance_list_approved)
        TextView mApproved;
        @BindView(R.id.attendance_list_delete)
        Button mDelete;
        @BindView(R.id.attendance_list_upload)
        Button mUpload;
        @BindView(R.id.attendance_list_approve)
        Button mApprove;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through AttendanceListAdapter$ViewHolder_ViewBinding,
            // which throws if any of the views is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row actions, each with the record's attendance id.
     */
    public interface ListCallback {
        void onItemClicked(int attendance_id);

        void onDeleteClicked(int attendance_id);

        void onUploadClicked(int attendance_id);

        void onApprovedClicked(int attendance_id);
    }
}
