/*
 * Shows a searchable, paged list of children present in a RecyclerView, with one placeholder row
 * when nothing matches. childAttendanceList holds the full list and filteredData the rows on
 * screen. Paging, search, clearSearch and refresh each replace filteredData and then call
 * notifyDataSetChanged. getFilter reads a three-entry JSON search and matches it on a background
 * thread. In publishResults it stores the matches, resets the page and reports their count to the
 * listener. Each bound row shows one child's name, age, parent, contact, gender, ethnicity and
 * sorted present days, with a serial number offset by the current page.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.base.BaseViewHolder;
import com.bratezo.cmisattendance.data.local.model.present.PresentModel;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.adapter.Pagination;
import com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.PresentListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PresentListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements Filterable {


    /**
     * Zero-based page index; each row's serial number is shifted by currentPage times
     * PresentListFragment.NUMBER_OF_ITEMS.
     */
    int currentPage;
    // list used after filtering
    List<PresentModel> filteredData;
    // full list that filtering and paging start from
    List<PresentModel> childAttendanceList = new ArrayList<>();
    String selectedDay;
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Sized from the list given to the constructor; refreshAdapter keeps it as is, and only
     * resetPagination replaces it.
     */
    Pagination pagination;
    /**
     * A value of 2 makes rows decode the gender and ethnicity codes; any other value shows them as
     * stored.
     */
    int type = 0;
    @Override
    public int getItemViewType(int position) {
        Log.d("ViewType",position+"");
        if (filteredData.size()!=0) {
            return VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }
    /**
     * The first and last entries returned by generatePage bound the slice, with the last taken
     * inclusive: entries 10 and 19 give subList(10, 20).
     */
    public void setPagination(int currentPage)
    {
        // Any failure, such as an empty page list or an out-of-range bound, is logged and leaves
        // filteredData as it was, though currentPage has already been set.
        try {
            this.currentPage=currentPage;
            List<Integer> list = pagination.generatePage(currentPage);
            // subList is a view over childAttendanceList, so the page shares that list's elements
            // rather than holding its own.
            filteredData = childAttendanceList.subList(list.get(0), list.get(list.size() - 1) + 1);
            notifyDataSetChanged();
        }catch (Exception e)
        {
            Log.e("exception", "set pagination: "+e.getMessage());
        }
    }

    public String getSelectedDay() {
        return selectedDay;
    }

    //listener from fragment
    @NonNull
    private OnItemCheckListener onItemCheckListener;



    /**
     * filteredData starts as the same list object as childAttendanceList, so the first draw shows
     * every child.
     */
    public PresentListAdapter(List<PresentModel> childAttendanceList, String selectedDay, @NonNull OnItemCheckListener onItemCheckListener) {
        this.selectedDay = selectedDay;
        this.childAttendanceList = childAttendanceList;
        this.filteredData = childAttendanceList;
        this.onItemCheckListener = onItemCheckListener;
        this.pagination=new Pagination(childAttendanceList.size());
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty filteredData so the placeholder row appears: zero matches
        // give one empty row, and seven matches give seven rows.
        if (filteredData != null) {
            if (filteredData.size() > 0) {
                return filteredData.size();
            }
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Each holder reads filteredData by position itself; EmptyViewHolder does not override
        // onBind.
        holder.onBind(position);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
               return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_present_list, parent, false));
            case VIEW_TYPE_EMPTY:
                return new EmptyViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_present_list, parent, false));
        }
        // Reached only for a view type other than VIEW_TYPE_NORMAL or VIEW_TYPE_EMPTY, which also
        // get the placeholder layout.
        return new EmptyViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_present_list, parent, false));
    }

    public void clearSearch() {
        // Drops any search result or page slice and returns to the full list on page zero; the
        // listener is not called here.
        this.filteredData = childAttendanceList;
        currentPage = 0;
        notifyDataSetChanged();
    }

    /**
     * Replaces the full list, day and type, but leaves currentPage and pagination alone, so serial
     * numbers keep the old page offset until these are reset.
     */
    public void refreshAdapter( List<PresentModel> attendanceModels, String day, int type) {
        this.selectedDay = day;
        this.childAttendanceList = attendanceModels;
        this.filteredData = attendanceModels;
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list of the children whose present days include selectedDay, leaving the full
     * list unchanged.
     */
    private List<PresentModel> getFilteredItem() {
        List<PresentModel> attendance = new ArrayList<>();
        for (PresentModel model : childAttendanceList) {
            if (model.getPresent_days().contains(getSelectedDay())) {
                attendance.add(model);
            }
        }
        return attendance;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // The constraint must be a JSON array read as name, adultName, mobileNumber. Fewer than
                // three entries throws at the lookups below.
                List<String> searchNameList = new Gson().fromJson(charString, new TypeToken<List<String>>() {
                }.getType());
                String name = searchNameList.get(0);
                String adultName = searchNameList.get(1);
                String mobileNumber = searchNameList.get(2);
                // With all three entries empty, the whole list is returned unchanged. The result
                // stays local here; the shown list changes in publishResults, on the UI thread.
                List<PresentModel> found;
                if (name.isEmpty() && adultName.isEmpty() && mobileNumber.isEmpty()) {
                    found = childAttendanceList;
                } else {
                    // Matching is a case-insensitive substring test, and all three must hold, so
                    // an empty entry matches everything. "adultName" is tested against the adult data
                    // and "mobileNumber" against the mobile number.
                    List<PresentModel> presentList = new ArrayList<>();
                    for (PresentModel model : childAttendanceList) {
                        // Each child's name, mobile number and adult data are lowercased, so a
                        // null from any of these getters would throw and stop the filter.
                        String child_name = model.getChild_name().toLowerCase();
                        String contact_data = model.getMobile_number().toLowerCase();
                        String adult_data =  model.getAdult_data().toLowerCase();
                        if (child_name.contains(name.toLowerCase()) && contact_data.contains(mobileNumber.toLowerCase()) && adult_data.contains(adultName.toLowerCase())) {
                            presentList.add(model);
                        }
                    }
                    found = presentList;

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = found;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The matches replace any page slice, so a search covers the full list, not just
                // the current page.
                filteredData = (ArrayList<PresentModel>) results.values;
                if (filteredData == null)
                    return;
                // The listener gets the number of matches, zero included, before the redraw. A
                // search result is numbered from one.
                currentPage = 0;
                onItemCheckListener.searchItems(filteredData.size());
                notifyDataSetChanged();
            }
        };
    }

    public void resetPagination(int size) {
         // Only the page helper is rebuilt for the new size; the rows on screen change at the next
         // setPagination.
         pagination=new Pagination(size);
    }

    /**
     * Codes 1, 2 and 3 map to labels, and any other code gives the text "Null"; a null argument
     * throws on equals.
     */
    private String getGenderName(String child_gender) {
        if (child_gender.equals("1"))
            return "Male";
        else if (child_gender.equals("2"))
            return "Female";
         else if (child_gender.equals("3"))
            return "Others";
         else
            return "Null";

    }

    /**
     * Codes 1 to 6 map to Nepali labels ending in the same number, and any other code gives
     * "null"; a null argument throws in the string switch.
     */
    private String getEthnicity(String child_ethnicity) {
        switch (child_ethnicity) {
            case "1":
                return "दलित - १";
            case "2":
                return "अन्य मधेशी/तराई जातजाती - २";
            case "3":
                return "ब्राहमण क्षेत्री - ३";
            case "4":
                return "मुसलीम - ४";
            case "5":
                return "जनजाति - ५";
            case "6":
                return "अन्य – जात खुलाउनुहोसू - ६";
            default:
                return "null";
        }
    }


    /**
     * Row for one child; ButterKnife.bind in the constructor fills the annotated views.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.present_single_linearlayout)
        LinearLayout mLayout;

        @BindView(R.id.present_single_name)
        TextView mName;

        @BindView(R.id.present_single_sn)
        TextView mSerialNumber;

        @BindView(R.id.present_single_age)
        TextView mAge;

        @BindView(R.id.present_single_gender)
        TextView mGender;

        @BindView(R.id.present_mobile_number)
        TextView mContact;

        @BindView(R.id.present_adult_name)
        TextView mAdultName;

        @BindView(R.id.present_ethnicity)
        TextView mEthnicity;

        @BindView(R.id.present_list_days_lt)
        LinearLayout lt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            Log.d("present_list", new Gson().toJson(childAttendanceList));
            // position indexes filteredData, which holds the current page slice or search result,
            // not the full list.
            PresentModel model = filteredData.get(position);
            mName.setText(model.getChild_name());
            mAge.setText("Age: " + String.valueOf(model.getChild_age()));
            mAdultName.setText("Parent Name: " + model.getAdult_data());
            mContact.setText("Contact: " + model.getMobile_number());

            // type 2 holds gender and ethnicity as codes that need translating
            if(type==2) {
                mEthnicity.setText("Ethnicity: " + getEthnicity(model.getChild_ethnicity()));
                mGender.setText("Gender: " + getGenderName(model.getChild_gender()));
            }
            else{
                mEthnicity.setText("Ethnicity: " + model.getChild_ethnicity());
                mGender.setText("Gender: " + model.getChild_gender());
            }
            // With a page size of 10, position 3 on page 2 shows 3 + 1 + 20 = 24.
            mSerialNumber.setText(String.valueOf(position + 1 +currentPage*PresentListFragment.NUMBER_OF_ITEMS));

            // Clearing first keeps days from piling up when a recycled row is bound again.
            lt.removeAllViews();
            // The list returned by getPresent_days is sorted in place before joining, so ["3",
            // "1"] is shown as "1, 3".
            Collections.sort(model.getPresent_days());
            String days = TextUtils.join(", ", model.getPresent_days());
            // A single circle view holds all the days; it is inflated with a null parent, so it
            // takes no layout params from lt.
            TextView day_view = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.custom_text_view_circle, null);
            day_view.setText(days);
            lt.addView(day_view);

        }

        /**
         * Left empty; onBind sets every text and rebuilds lt on each bind.
         */
        @Override
        protected void clear() {
        }

    }

    /**
     * Placeholder row for an empty filteredData; mEmptyText is bound, but its text is not set
     * here.
     */
    public class EmptyViewHolder extends BaseViewHolder {
        @BindView(R.id.empty_present_list_text)
        TextView mEmptyText;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void clear() {

        }
    }


    /**
     * searchItems receives the match count after every published search, zero included; paging and
     * clearSearch do not call it.
     */
    public interface OnItemCheckListener {
        void searchItems(int size);
    }

}
