/*
 * Fragment that shows the children marked present for one attendance, with tabs that pick
 * household, group or external grouping. The host activity supplies the day and the vdc and ward
 * ids through presentListCallback, and it receives the search-result count. The presenter loads
 * the list for the chosen tab and calls refreshAdapter, which fills the adapter, records the item
 * count and resets the page index. The next and previous buttons move that index over pages of
 * NUMBER_OF_ITEMS, while the pagination methods scroll the list by that many rows.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.base.BaseFragment;
import com.bratezo.cmisattendance.data.local.model.present.PresentModel;
import com.bratezo.cmisattendance.module.attendance.AttendanceActivity;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivity;
import com.bratezo.cmisattendance.module.takeattendance.di.TakeAttendanceComponent;
import com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.adapter.PresentListAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PresentListFragment extends BaseFragment implements PresentListFragView, AttendanceActivity.IOnBackPressed, PresentListAdapter.OnItemCheckListener {

    public static final String TAG = PresentListFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the ExpectedData that onCreateView reads back.
     */
    private static final String KEY_DATA = "attendance_take_data";
    @Inject
    PresentListFragPresenter<PresentListFragView> mPresenter;
    @BindView(R.id.fragment_presentlist_rv)
    RecyclerView mPresentListRv;
    @BindView(R.id.presentlist_next_btn)
    ImageButton mNext;
    @BindView(R.id.presentlist_previous_btn)
    ImageButton mPrev;
    @BindView(R.id.present_list_tab_layout)
    TabLayout tabLayout;
    TakeAttendanceComponent attendanceComponent;
    PresentListAdapter presentListAdapter;
    /**
     * Set only in onAttach when the host is a TakeAttendanceActivity; initialize, getInitialData,
     * the tab listener and refreshAdapter all call through it.
     */
    private presentListCallback mPresentListCallback;
    ExpectedData expectedData;
    public static final int NUMBER_OF_ITEMS = 5;
    /**
     * totalItem is the size of the last loaded list, and count is the zero-based page index; count
     * starts at 0 and goes back to 0 on each refresh.
     */
    int totalItem, count = 0;

    public static Fragment newInstance(ExpectedData attendanceData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, attendanceData);
        final Fragment fragment = new PresentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TakeAttendanceActivity) {
            setmPresentListCallback(((TakeAttendanceActivity) context));
        }
    }

    public void setmPresentListCallback(presentListCallback mPresentListCallback) {
        this.mPresentListCallback = mPresentListCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_present_list, container, false);
        // The arguments must come from newInstance, because expectedData supplies the attendance
        // id for every list request below.
        expectedData = getArguments().getParcelable(KEY_DATA);
        // Injection and view binding must run before initialize and getInitialData, since those
        // use the presenter, the RecyclerView, the buttons and the tab layout.
        initializeDependency(view);
        initializeAdapter();
        setUp(view);
        initialize();
        getInitialData();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is passed straight through as the type number, so tab 0 gives
                // the household list, tab 1 the group list and tab 2 the external list.
                switch (tab.getPosition()) {
                    case 0:
                        Log.d("position", "position 1");
                        mPresenter.getPresentChildList(expectedData.getAttendance_id()
                                , 0, mPresentListCallback.getVdcId(), mPresentListCallback.getWardId());
                        break;
                    case 1:
                        Log.d("position", "position 2");
                        mPresenter.getPresentChildList(expectedData.getAttendance_id()
                                , 1, mPresentListCallback.getVdcId(), mPresentListCallback.getWardId());
                        break;
                    case 2:
                        Log.d("position", "position 3");
                        mPresenter.getPresentChildList(expectedData.getAttendance_id()
                                , 2, mPresentListCallback.getVdcId(), mPresentListCallback.getWardId());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    public void getInitialData() {
        // The current tab position becomes the type. With the first tab selected that is 0, the
        // household list; if no tab is selected, TabLayout returns -1, which also falls to the
        // household query.
        final int pos = tabLayout.getSelectedTabPosition();
        tabLayout.getSelectedTabPosition();
        mPresenter.getPresentChildList(expectedData.getAttendance_id()
                , pos, mPresentListCallback.getVdcId(), mPresentListCallback.getWardId());
    }

    private void initializeDependency(View view) {
        // The cast requires the host activity to be a TakeAttendanceActivity, and the presenter is
        // attached to this view before any request is made.
        attendanceComponent = ((TakeAttendanceActivity) getActivity()).getAttendanceComponent();
        if (attendanceComponent != null) {
            attendanceComponent.inject(this);
            mPresenter.onAttach(this);
            setUnBinder(ButterKnife.bind(this, view));
        }
    }

    @Override
    protected void setUp(View view) {
    }

    @Override
    public void clearSearch() {
        presentListAdapter.clearSearch();
        setPagination(count);
    }

    @Override
    public void initialize() {
        String day = mPresentListCallback.getPresentDay();
        // The adapter starts empty and is filled by refreshAdapter; the search count it reports is
        // forwarded to the host.
        presentListAdapter = new PresentListAdapter(new ArrayList<>(),
                day, new PresentListAdapter.OnItemCheckListener() {
            @Override
            public void searchItems(int searchCount) {
                mPresentListCallback.setSearchItems(searchCount);
            }
        });

        mPresentListRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mPresentListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPresentListRv.setAdapter(presentListAdapter);

        // advance the page index, capped at the last page of NUMBER_OF_ITEMS entries
        mNext.setOnClickListener(view -> {

            // Worked example for the last page index: with 12 items, 12 % 5 = 2, so extraPage = 1 and the
            // last page is 2 + 1 - 1 = 2. With 10 items it is 1. With 0 items it is -1, and count
            // stays at 0.
            final int remainder = totalItem % NUMBER_OF_ITEMS;
            int extraPage = 0;
            if (remainder > 0) {
                extraPage = 1;
            }

            count = (count < ((totalItem / NUMBER_OF_ITEMS) + extraPage - 1)) ? count + 1 : count;
            Log.d("count", count + " value");

        });

        // Pressing previous on page 0 keeps the index at 0 instead of going negative.
        mPrev.setOnClickListener(view -> count = count == 0 ? 0 : count - 1);
    }

    public void onDaySelected(int day) {
    }

    @Override
    public void refreshAdapter(List<PresentModel> attendanceModels, int type) {
        // totalItem feeds the last-page bound in the next-button listener, and count returns to
        // the first page because the list has changed.
        totalItem = attendanceModels.size();
        presentListAdapter.refreshAdapter(attendanceModels, mPresentListCallback.getPresentDay(), type);
        count = 0;
    }

    @Override
    public void onSearchQuery(String keyword, String vdcId, String wardId) {
        // Only the keyword is applied, through the adapter's own Filter.
        presentListAdapter.getFilter().filter(keyword);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void initializeAdapter() {

    }

    @Override
    public void searchItems(int searchItems) {
    }

    @Override
    public void setPagination(int page) {
    }

    @Override
    public void nextButtonPressed() {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) mPresentListRv.getLayoutManager());
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();

        Log.d("next pagination", position + "");

        // Moves one page forward by putting the row NUMBER_OF_ITEMS after the first fully visible
        // row at the top, for example from row 5 to row 10.
        layoutManager.scrollToPositionWithOffset(position + NUMBER_OF_ITEMS, 0);
    }

    @Override
    public void previousButtonPressed() {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) mPresentListRv.getLayoutManager());
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();

        Log.d("previous pagination", position + "");

        // From rows 0 to 4 this goes to the top; from row 12 it scrolls back to row 7.
        if (position < NUMBER_OF_ITEMS) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(position - NUMBER_OF_ITEMS, 0);
        }
    }

    /**
     * Contract the host activity implements: it supplies the selected day and the vdc and ward ids
     * used in every query, and it receives the number of search results.
     */
    public interface presentListCallback {
        String getPresentDay();

        String getVdcId();

        String getWardId();

        void setSearchItems(int searchCount);
    }
}
