/*
 * Adapter that shows one row per child's attendance record and lets the user mark or unmark
 * presence for a single day. A row's checkbox is checked when the record's present_list contains
 * the adapter's day, so rows reflect a day only after setDay. Tapping a row adds or removes that
 * day in the record's list and passes the record and row position to OnItemCheckListener.insert
 * for saving. While a search result from getFilter is held, count, item lookup and serial numbers
 * follow that result instead of the paged list, until clearSearch.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttendanceAdapter extends PagedListAdapter<ChildAttendance,AttendanceAdapter.ViewHolder> implements Filterable{

    /**
     * Two records are the same item only when child id and child type both match, so one child id
     * under two types gives two rows.
     */
    private static final DiffUtil.ItemCallback<ChildAttendance> DIFF_CALLBACK = new DiffUtil.ItemCallback<ChildAttendance>() {
        @Override
        public boolean areItemsTheSame(@NonNull ChildAttendance oldItem, @NonNull ChildAttendance newItem) {

            boolean val = oldItem.getChild_id() == newItem.getChild_id() && oldItem.getChild_type().equals(newItem.getChild_type());
            Log.d("boolean", "" + val);

            return val;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ChildAttendance oldItem, @NonNull ChildAttendance newItem) {
          // Every field, present_list included, is compared through its JSON form.
          return new Gson().toJson(oldItem).equals(new Gson().toJson(newItem));
        }
    };

    LayoutInflater mInflater;
    /**
     * Copy of the loaded rows, taken by getFilter; positions not loaded yet are null in it.
     */
    List<ChildAttendance> data;
    /**
     * Current search result; null means no search is held and the paged list is shown.
     */
    List<ChildAttendance> filteredData;
    HashMap<String,ChildAttendance> presentHashmap;
    /**
     * The day whose presence the checkboxes show and the taps change; it is compared with
     * present_list entries as a string.
     */
    String day;
    Pagination pagination;
    boolean insertingToDatabase = false;

    /**
     * Called after every published search and on every row tap.
     */
    @NonNull
    private OnItemCheckListener onItemCheckListener;

    public void setPagination(int nextPage) {

    }



    public HashMap<String, ChildAttendance> getPresentHashmap() {
        return presentHashmap;
    }

    public ChildAttendance getChildAttendance(int position) {
        // While a search result is held, its rows are shown instead of the paged list.
        return filteredData != null ? filteredData.get(position) : getItem(position);
    }

    /**
     * Must agree with getChildAttendance so the RecyclerView never asks for a position outside the
     * list being shown.
     */
    @Override
    public int getItemCount() {
        return filteredData != null ? filteredData.size() : super.getItemCount();
    }

    @Override
    public Filter getFilter() {
        // The rows loaded so far are searched; they are copied here, on the UI thread.
        data = getCurrentList().snapshot();
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // For example ["ram","","98"] keeps loaded children whose name contains "ram" in
                // any case and whose mobile number contains "98"; an empty string matches every
                // value, since every string contains "".
                String constraintStr = constraint.toString();

                // constraint is a JSON array: [name, parent name, mobile number]
                Gson gson = new Gson();
                List<String> strings = gson.fromJson(constraintStr,new TypeToken<List<String>>(){}.getType());

                String name = strings.get(0);
                String parentName = strings.get(1);
                String mobileNumber = strings.get(2);

                // A child matches when all three fields match. Names are compared as
                // case-insensitive substrings and the mobile number as a case-sensitive substring.
                // With all three empty, the previous filteredData is returned unchanged. Rows not
                // loaded yet are null in the copy and are skipped.
                List<ChildAttendance> found = filteredData;
                if (!name.isEmpty() || !parentName.isEmpty() || !mobileNumber.isEmpty()) {

                    List<ChildAttendance> childAttendances = new ArrayList<>();
                    // Android runs performFiltering on a worker thread, so it reads the copy in
                    // data rather than the live paged list.
                    for (ChildAttendance childAttendance : data) {

                        if (childAttendance != null && childAttendance.getChildName().toLowerCase().contains(name.toLowerCase()) && childAttendance.getMobile_number().contains(mobileNumber) && childAttendance.getAdult_name().toLowerCase().contains(parentName.toLowerCase())) {
                            childAttendances.add(childAttendance);
                        }
                    }
                    found = childAttendances;
                }

                FilterResults results = new FilterResults();
                results.values = found;

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so filteredData is replaced there and
                // notifyDataSetChanged rebinds all rows at once.
                filteredData = (ArrayList<ChildAttendance>) results.values;
                // The listener receives the number of rows shown: the matches, or the whole list
                // when no search is held.
                onItemCheckListener.searchItems(getItemCount());
                notifyDataSetChanged();
            }
        };
    }


    public String getDay() {
        return day;
    }

    /**
     * Every row is rebound because each checkbox depends on day.
     */
    public void setDay(String day) {
        this.day = day;
        notifyDataSetChanged();

    }

    public List<ChildAttendance> getChildAttendanceData() {
        return new ArrayList<>(presentHashmap.values());
    }

    public void clearSearch()
    {
        // With no search result held, the whole paged list is shown again.
        filteredData = null;
        notifyDataSetChanged();
    }
    public AttendanceAdapter(OnItemCheckListener onItemCheckListener) {
        // DIFF_CALLBACK lets the paging adapter work out which rows changed when a new paged list
        // is submitted.
        super(DIFF_CALLBACK);
        this.onItemCheckListener = onItemCheckListener;
        presentHashmap = new HashMap<>();
    }

    @NonNull
    @Override
    public AttendanceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row view itself.
        View rowsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_single_row, parent, false);
        return new AttendanceAdapter.ViewHolder(rowsView);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceAdapter.ViewHolder holder, int position) {

        // With a search held this reads filteredData, so position indexes the result list, not the
        // paged list.
        ChildAttendance child = getChildAttendance(position);

        holder.mName.setText(child.getChildName());
        holder.mGender.setText(child.getChild_gender());
        holder.mAge.setText(String.valueOf(child.getChild_age()));
        holder.mAdultName.setText("Parent Name: " + child.getAdult_name());
        holder.mMobileNumber.setText("Contact: " + child.getMobile_number());
        holder.mEthnicity.setText("Ethnicity: " + child.getChild_ethnicity());
        // Serial numbers count from 1 in the list being shown, so a search result is numbered 1,
        // 2, 3 again.
        holder.mSerialNumber.setText(String.valueOf(position + 1));
        // Holders are reused, so dimming left by an earlier tap is undone on every bind.
        holder.itemView.setAlpha(1f);

        if (child.getPresent_list().contains(day)) {
            holder.mCheckBox.setChecked(true);

        } else {
            holder.mCheckBox.setChecked(false);
        }
        if (holder instanceof AttendanceAdapter.ViewHolder) {


            // A new listener is set on each bind and captures this bind's child and position; a
            // tap acts on those values.
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> presentList = child.getPresent_list();
                    // The checkbox state at tap time picks the action: checked means the day is
                    // removed, unchecked means it is added.
                    boolean isChecked = holder.mCheckBox.isChecked();
                    Log.d("Check", isChecked + " " + new Gson().toJson(child));
                    // The row stays dimmed until it is bound again.
                    holder.itemView.setAlpha(0.4f);
                    if (isChecked) {
                        removeAttendanceFromDatabase(child, position);
                    } else {
                        addAttendanceToDatabase(child, position);
                    }

                    Log.d("hashmap_list", new Gson().toJson(presentHashmap));
                    Log.d("test", new Gson().toJson(data));
                }
            });
        }
    }

    /**
     * Removes the first occurrence of day from the record's list in place (List.remove(Object))
     * and passes the record with its row position to the listener; the row is not rebound here.
     */
    private void removeAttendanceFromDatabase(ChildAttendance childAttendance, int position) {

        String presentKey = childAttendance.getChild_id() + "-" + childAttendance.getChild_type();

        List<String> presentList = childAttendance.getPresent_list();

        presentList.remove(day);
        childAttendance.setPresent_list(presentList);

        insertingToDatabase = true;

        onItemCheckListener.insert(childAttendance, position);

    }

    /**
     * Appends day to the record's list in place and passes the record to the listener; for example
     * ["3","4"] with day "5" becomes ["3","4","5"].
     */
    private void addAttendanceToDatabase(ChildAttendance childAttendance, int position) {

        String presentKey = childAttendance.getChild_id() + "-" + childAttendance.getChild_type();
        List<String> presentList = childAttendance.getPresent_list();
        presentList.add(day);
        childAttendance.setPresent_list(presentList);

        onItemCheckListener.insert(childAttendance, position);
        insertingToDatabase = true;

    }

    /**
     * Owner callbacks: searchItems gets the shown row count after a search is published, insert
     * gets a changed record to save.
     */
    public interface OnItemCheckListener {
        void searchItems(int size);

        void insert(ChildAttendance childAttendance, int position);
    }

    /**
     * Fields are package-private because ButterKnife's generated binding assigns them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.attendance_adult_name)
        TextView mAdultName;
        @BindView(R.id.attendance_mobile_number)
        TextView mMobileNumber;
        @BindView(R.id.attendance_ethnicity)
        TextView mEthnicity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the bound fields below through the generated
            // AttendanceAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the listener on the whole row, replacing any earlier one, so a recycled holder acts
         * only on its latest bind.
         */
        public void setOnClickListener(View.OnClickListener clickListener) {
            itemView.setOnClickListener(clickListener);
        }
    }
}
