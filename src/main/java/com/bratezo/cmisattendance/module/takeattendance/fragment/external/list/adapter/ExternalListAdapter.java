/*
 * Shows external attendance entries as rows and turns a tap on a row into marking or unmarking the
 * selected day. The fragment supplies the entries through setData and the day string through
 * setDay, and each bind ticks the checkbox when the entry's present days contain that day. A tap
 * dims the row, changes the entry's present days in place and hands the entry to
 * ExternalRvCallBack, whose owner saves it and later has the row redrawn. The row's menu sends
 * edit and delete requests through the same callback.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;

import java.util.ArrayList;
import java.util.List;

public class ExternalListAdapter extends RecyclerView.Adapter<ExternalListAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so the list passed in is the one shown.
     */
    List<ExternalData> externalData;
    ExternalRvCallBack callBack;
    /**
     * Null until setDay is first called.
     */
    String day;

    /**
     * Redraws every row so the checkboxes are worked out again for the new day.
     */
    public void setDay(String day) {
        this.day = day;
        notifyDataSetChanged();
    }

    public ExternalListAdapter(List<ExternalData> externalData, ExternalRvCallBack callBack) {
        this.externalData = externalData;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ExternalListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_external_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExternalListAdapter.MyViewHolder holder, int position) {
        // The entry and position are captured by the listeners below; the listeners are set again
        // on each bind because holders are reused for other rows.
        ExternalData externalData = this.externalData.get(position);
        holder.mName.setText(externalData.getName());
        holder.mGender.setText(getGenderName(externalData.getGender()));
        holder.mAge.setText(String.valueOf(externalData.getChild_age()));
        holder.mMobileNumber.setText("Contact: " + externalData.getMobileNo());
        holder.mEthnicity.setText("Ethnicity: " + getEthnicity(externalData.getChild_ethnicity()));
        // The serial number is one-based: position 0 shows 1.
        holder.mSerialNumber.setText(String.valueOf(position + 1));

        // Undoes the dimming from an earlier tap, since a save ends with this row being bound
        // again.
        holder.itemView.setAlpha(1f);
        holder.mShowMoreIv.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(view.getContext(), holder.mShowMoreIv);
            popupMenu.inflate(R.menu.more_rv);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.more_edit:
                            callBack.updateExternalAttendance(externalData);
                            break;
                        case R.id.more_delete:
                            callBack.deleteExternalAttendance(externalData);
                            break;
                    }
                    // Both actions have already been passed to the callback when false is
                    // returned.
                    return false;
                }
            });
            popupMenu.show();
        });


        // An entry with no present days list counts as absent for every day.
        if (externalData.getPresent_days() != null) {
            if (externalData.getPresent_days().contains(day)) {
                holder.mCheckBox.setChecked(true);
            } else {
                holder.mCheckBox.setChecked(false);
            }
        } else {
            holder.mCheckBox.setChecked(false);
        }


        holder.setOnClickListener(view -> {
            // The checkbox as last bound decides the direction: ticked means remove the day,
            // unticked means add it. The checkbox is not toggled here and changes only when the
            // row is bound again.
            boolean isChecked = holder.mCheckBox.isChecked();
            Log.d("Check", isChecked + " " + new Gson().toJson(externalData));
            // The row stays dimmed until its rebind shows the saved state.
            holder.itemView.setAlpha(.4f);
            if (isChecked) {
                removeAttendanceFromDatabase(externalData, position);
            } else {
                putAttendanceToDatabase(externalData, position);
            }
        });


    }

    /**
     * Creates the list when the entry has none yet. The day is added only once, even when the row
     * is tapped again before it is redrawn, and the entry is changed in place before the callback
     * saves it.
     */
    private void putAttendanceToDatabase(ExternalData externalData, int position) {
        ArrayList<String> presentDays = externalData.getPresent_days();
        if (presentDays == null) {
            presentDays = new ArrayList<>();
        }
        if (!presentDays.contains(day)) {
            presentDays.add(day);
        }
        externalData.setPresent_days(presentDays);
        callBack.insertExternalAttendance(externalData, position);
    }

    /**
     * Removes the first matching copy of day and leaves the list unchanged if it is not there; the
     * result is saved through the same insert callback that adding uses.
     */
    private void removeAttendanceFromDatabase(ExternalData externalData, int position) {
        ArrayList<String> presentDays = externalData.getPresent_days();
        presentDays.remove(day);
        externalData.setPresent_days(presentDays);
        callBack.insertExternalAttendance(externalData, position);
    }

    @Override
    public int getItemCount() {
        return externalData.size();
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<ExternalData> externalData) {
        this.externalData = externalData;
        notifyDataSetChanged();
    }


    /**
     * Codes 1 to 6 map to fixed labels; any other value shows the text "null".
     */
    private String getEthnicity(int ethnicity) {
        switch (ethnicity) {
            case 1:
                return "दलित - १";
            case 2:
                return "अन्य मधेशी/तराई जातजाती - २";
            case 3:
                return "ब्राहमण क्षेत्री - ३";
            case 4:
                return "मुसलीम - ४";
            case 5:
                return "जनजाति - ५";
            case 6:
                return "अन्य – जात खुलाउनुहोसू - ६";
            default:
                return "null";
        }
    }


    /**
     * Codes 1, 2 and 3 map to Male, Female and Others; anything else, such as 0, shows "Null".
     */
    private String getGenderName(int gender) {
        if (gender == 1) {
            return "Male";
        } else if (gender == 2) {
            return "Female";
        } else if (gender == 3) {
            return "Others";
        } else {
            return "Null";
        }
    }


    /**
     * Holds the views of one row, bound in the constructor from the item layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.attendance_single_linearlayout)
        LinearLayout mLayout;
        @BindView(R.id.attendance_single_name)
        TextView mName;
        @BindView(R.id.attendance_single_sn)
        TextView mSerialNumber;
        @BindView(R.id.attendance_single_age)
        TextView mAge;
        @BindView(R.id.attendance_single_gender)
        TextView mGender;
        @BindView(R.id.attendance_single_cb)
        CheckBox mCheckBox;
        @BindView(R.id.attendance_mobile_number)
        TextView mMobileNumber;
        @BindView(R.id.attendance_ethnicity)
        TextView mEthnicity;
        @BindView(R.id.external_show_more_iv)
        ImageView mShowMoreIv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener goes on the whole row view, so a tap anywhere on the row starts the toggle
         * in onBindViewHolder.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }

    /**
     * position is the adapter position of the changed row.
     */
    public interface ExternalRvCallBack {
        void insertExternalAttendance(ExternalData externalData, int position);

        /**
         * Edit and delete pass the entry as bound, without changing it.
         */
        void updateExternalAttendance(ExternalData externalData);

        void deleteExternalAttendance(ExternalData externalData);
    }
}
