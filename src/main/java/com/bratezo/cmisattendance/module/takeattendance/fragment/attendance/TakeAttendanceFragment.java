/*
 * Shows a ward's children as a scrollable attendance list, narrowed by household group, search
 * terms and day. newInstance puts ExpectedData into the arguments, and the host
 * TakeAttendanceActivity becomes the callback that supplies VDC code, ward id and present day. In
 * onCreateView the activity's component injects the presenter, which is attached there and
 * detached in onDestroy. Once the view exists the presenter is asked for groups: setGroupSpinner
 * fills the spinner, a selection triggers a by-group load, and the presenter hands the records to
 * setGroupAdapter. A checked row goes from the adapter through insert to the presenter, and the
 * arrow buttons scroll five rows at a time.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.base.BaseFragment;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.Group;
import com.bratezo.cmisattendance.module.attendance.AttendanceActivity;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivity;
import com.bratezo.cmisattendance.module.takeattendance.di.TakeAttendanceComponent;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.adapter.AttendanceAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class TakeAttendanceFragment extends BaseFragment implements TakeAttendanceFragmentView, AttendanceActivity.IOnBackPressed, AttendanceAdapter.OnItemCheckListener {

    /**
     * Bundle key under which newInstance stores the ExpectedData and onCreateView reads it back.
     */
    private static final String KEY_DATA = "attendance_take_data";
    public static final String TAG = "TakeAttendanceFragment";


    @Inject
    TakeAttendanceFragPresenter<TakeAttendanceFragmentView> mPresenter;

    @BindView(R.id.fragment_attendance_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_attendance_btn)
    Button mSaveBtn;

    @BindView(R.id.attendance_previous_btn)
    ImageButton mPrev;

    @BindView(R.id.attendance_next_btn)
    ImageButton mNext;

    @BindView(R.id.attendance_group_spinner)
    AppCompatSpinner mGroupSpinner;


    ArrayAdapter groupAdapter;

    private ArrayList<String> days_present;

    ExpectedData expectedData;

    AttendanceAdapter rvadapter;
    /**
     * Host activity that supplies VDC code, ward id and present day. It is set in onAttach and
     * read by every reload, so it must be set before the view is created.
     */
    TakeAttendanceCallBack mCallback;
    TakeAttendanceComponent attendanceComponent;
    /**
     * Step size in rows for the previous and next buttons and for the pagination index; for
     * example, index 2 starts at row 10.
     */
    private static final int NUMBER_OF_ITEMS = 5;
    boolean edited = false;

    int count = 0;
    /**
     * Number of records in the last list passed to setGroupAdapter.
     */
    int totalItem;


    public TakeAttendanceFragment() {
        days_present = new ArrayList<>();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a TakeAttendanceActivity host becomes the callback. With any other host mCallback
        // stays null, and onViewCreated dereferences it.
        if (context instanceof TakeAttendanceActivity)
            setmCallback((TakeAttendanceActivity) context);
    }

    public void setmCallback(final TakeAttendanceCallBack mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Passing the data through arguments rather than the constructor lets it survive when the
     * system re-creates the fragment.
     */
    public static TakeAttendanceFragment newInstance(ExpectedData data) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, data);
        TakeAttendanceFragment fragment = new TakeAttendanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Implemented by the host activity to supply the filter keys and react to group, search and
     * previous-day actions.
     */
    public interface TakeAttendanceCallBack {
        String getWardId();

        String getVdcId();

        String getPresentDay();

        void setSearchItems(int searchCount);

        void groupSpinnerSelected(String presentDay);

        void restorePreviosDayRecord();
    }

    @Override
    public void saveToSharedPreference() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Groups are only requested once a ward id is known; otherwise no load starts from here.
        if (mCallback.getWardId() != null)
            mPresenter.getGroup(mCallback.getVdcId(), mCallback.getWardId(), expectedData, mCallback.getPresentDay());
    }

    @Override
    public void onCheckBoxSelect(Boolean checkAll) {

    }


    @Override
    protected void setUp(View view) {

    }

    public void initializeAdapter() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        // Must run before the listeners below, because it binds mPrev, mNext and mGroupSpinner,
        // which are null until then, and injects the presenter.
        initializeDependency(view);
        setUp(view);
        // Requires arguments created by newInstance; getArguments() returns null for a fragment
        // built with the bare constructor.
        expectedData = getArguments().getParcelable(KEY_DATA);

        mPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousButtonPressed();
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextButtonPressed();
            }
        });

        // A spinner reports a selection once an adapter is set on it, so filling the groups also
        // starts the first by-group load.
        mGroupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filterByGroup(mCallback.getPresentDay());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    private void filterByGroup(String presentDay) {
        // Falls back to id 0, the same id as the "All Household" entry, when the spinner has no
        // selection.
        int id = (mGroupSpinner != null && mGroupSpinner.getSelectedItem() != null) ? ((Group) mGroupSpinner.getSelectedItem()).getId() : 0;
        mPresenter.getAllChildDataByGroup(expectedData, mCallback.getVdcId(), mCallback.getWardId(), presentDay, id);
    }

    private void initializeDependency(View view) {
        // Casts the host to TakeAttendanceActivity. When its component is null, neither injection
        // nor view binding happens.
        attendanceComponent = ((TakeAttendanceActivity) getActivity()).getAttendanceComponent();
        if (attendanceComponent != null) {
            attendanceComponent.inject(this);
            mPresenter.onAttach(this);
            setUnBinder(ButterKnife.bind(this, view));
        }
    }


    @Override
    public void setGroupAdapter(PagedList<ChildAttendance> chilData) {
        String presentDay = mCallback.getPresentDay();
        totalItem = chilData.size();
        // A new adapter and layout manager replace the previous ones on every load, so rows always
        // bind against the latest list.
        rvadapter = new AttendanceAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        rvadapter.setDay(presentDay);
        // The divider is added once; the RecyclerView keeps it across reloads.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvadapter.submitList(chilData);
        mRecyclerView.setAdapter(rvadapter);
    }

    @Override
    public void onSearchQuery(String jsonString, String vdcCode, String wardCode) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();

        // The query must be a JSON array of at least three strings in the order child name, adult
        // name, mobile number. A shorter array throws IndexOutOfBoundsException.
        List<String> searchList = gson.fromJson(jsonString, type);

        String childName = searchList.get(0);
        String adultName = searchList.get(1);
        String mobileNumber = searchList.get(2);

        // The selected group narrows the search as well, with 0 covering all households.
        mPresenter.getFilteredChildData(expectedData, vdcCode, wardCode, childName, adultName, mobileNumber, getGroupId());


    }

    @Override
    public List<ChildAttendance> getChildAttendanceList() {
        // Valid only after setGroupAdapter has created rvadapter.
        return rvadapter.getChildAttendanceData();
    }

    @Override
    public PagedList<ChildAttendance> getPagedAttendanceList() {
        return rvadapter.getCurrentList();
    }

    @Override
    public void openMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity in the task and removes the activities above
        // it. Finishing the host then keeps it off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();

    }

    @Override
    public void clearSearch() {
        // Reloads the selected group for the current day without the search terms.
        int id = getGroupId();
        mPresenter.getAllChildDataByGroup(expectedData, mCallback.getVdcId(), mCallback.getWardId(), mCallback.getPresentDay(), id);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private int getGroupId() {
        Group group = (Group) mGroupSpinner.getSelectedItem();
        // Returns 0 when nothing is selected, matching the id of the "All Household" entry.
        return group == null ? 0 : group.getId();
    }

    @Override
    public void setPagination(int index) {
        int page = index * NUMBER_OF_ITEMS;

        try {
            String range = "[" + String.valueOf(page) + "-" + String.valueOf(page + NUMBER_OF_ITEMS) + "]";
            // Does nothing until setGroupAdapter has created the adapter.
            if (rvadapter == null)
                return;
            rvadapter.setPagination(index);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void nextButtonPressed() {
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Moves five rows past the first fully visible one, for example from row 7 to row 12. With
        // no row fully visible the position is RecyclerView.NO_POSITION (-1), giving row 4.
        int index = manager.findFirstCompletelyVisibleItemPosition();
        Log.d("next pagination", index + "");
        manager.scrollToPositionWithOffset(index + NUMBER_OF_ITEMS, 0);
    }


    @Override
    public void previousButtonPressed() {
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int index = manager.findFirstCompletelyVisibleItemPosition();
        Log.d("previous pagination", index + "");
        // The jump is clamped at the top: row 3 goes to 0 and row 12 to 7. An index of -1 (no row
        // fully visible) also goes to 0.
        if (index < NUMBER_OF_ITEMS) {
            manager.scrollToPositionWithOffset(0, 0);
        } else {
            manager.scrollToPositionWithOffset(index - NUMBER_OF_ITEMS, 0);
        }

    }

    @Override
    public void searchItems(int index) {

    }

    @Override
    public void filterButtonPressed() {
        int id = getGroupId();
    }

    @Override
    public void notifyChildDataChanged(int position) {
        // Redraws only the row at position instead of rebinding the whole list.
        rvadapter.notifyItemChanged(position);
    }

    @Override
    public void restorePreviousDayRecord() {
        int id = getGroupId();
        // Asks the presenter to insert the previous day's record for the current group and day.
        mPresenter.insertPreviousDayRecord(expectedData, mCallback.getVdcId(), mCallback.getWardId(), mCallback.getPresentDay(), id);
    }

    @Override
    public void setGroupSpinner(List<Group> groups) {
        // An empty list leaves the spinner's adapter and visibility unchanged.
        if (groups.size() <= 0)
            return;

        LinkedList<Group> list = new LinkedList<Group>(groups);
        Group group = new Group();
        group.setId(0);
        group.setName("All Household");
        // A group with id 0 goes first, so the default selection covers all households and matches
        // the 0 fallback in getGroupId.
        list.add(0, group);
        mGroupSpinner.setVisibility(View.VISIBLE);
        groupAdapter = new ArrayAdapter<Group>(getActivity(), android.R.layout.simple_list_item_1, list);
        mGroupSpinner.setAdapter(groupAdapter);
    }

    /**
     * Called when the day changes. The adapter gets the argument, while the reload reads the day
     * from mCallback.
     */
    public void onDaySelected(String presentDay) {

        if (rvadapter != null)
            rvadapter.setDay(presentDay);

        if (mCallback != null) {
            filterByGroup(mCallback.getPresentDay());
        }
    }


    @Override
    public void insert(ChildAttendance attendance, int position) {
        // Adapter callback for a changed row. It passes the record and its row position to the
        // presenter.
        mPresenter.insertChildAttendance(attendance, position);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both calls pair with the onAttach made in initializeDependency.
        mPresenter.unSubscribe();
        mPresenter.onDetach();
    }
}
