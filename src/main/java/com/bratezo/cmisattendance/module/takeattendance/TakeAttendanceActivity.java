/*
 * Runs a three-page attendance screen (take attendance, external data, present list) for the
 * ExpectedData record passed in the launching intent. After dependency injection it opens a dialog
 * to pick a VDC and a ward. Only when both are picked does it attach the pager adapter and wire up
 * the day, filter, restore and search controls. The presenter loads districts, VDCs, wards, days
 * and search suggestions and hands them back through the view callbacks here, which fill spinners
 * and autocomplete adapters. The chosen VDC and ward ids, the one-based present day and the search
 * terms are kept as shared state and passed to whichever fragment page is showing.
 */
package com.bratezo.cmisattendance.module.takeattendance;

import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.paging.PagedList;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.app.MainApp;
import com.bratezo.cmisattendance.base.BaseActivity;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.DaysModel;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.takeattendance.di.DaggerTakeAttendanceComponent;
import com.bratezo.cmisattendance.module.takeattendance.di.TakeAttendanceComponent;
import com.bratezo.cmisattendance.module.takeattendance.di.TakeAttendanceModule;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.TakeAttendanceFragment;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.AddExternalFragment;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.ExternalListFragment;
import com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.PresentListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TakeAttendanceActivity extends BaseActivity implements TakeAttendanceView, AdapterView.OnItemSelectedListener, TakeAttendanceFragment.TakeAttendanceCallBack, PresentListFragment.presentListCallback, ExternalListFragment.ExternalListCallBack {
    /**
     * Intent extra key under which callers must put the ExpectedData. Its value is the simple name
     * of TakeAttendanceFragment, not of this activity.
     */
    public static final String TAG = TakeAttendanceFragment.class.getSimpleName();

    private final String LOG_TAG = TakeAttendanceActivity.class.getSimpleName();
    private static final String KEY_DATA = "attendance_take_data";
    /**
     * The titles line up by index with PAGES: 0 is the attendance page, 1 the external list, 2 the
     * present list. Every page check in this class relies on these indices.
     */
    private final String[] PAGE_TITLES = {"Take Attendance", "External Data", "Present List"};
    /**
     * Filled once in onViewReady. The pager adapter hands back these same instances, so the
     * activity can cast them and call their methods directly.
     */
    private final Fragment[] PAGES = new Fragment[3];
    AutoCompleteTextView mAdultName, mMobileNumber, mChildName;
    ArrayAdapter<String> childFilterAdapter, adultFilterAdapter, mobileFiltereAdapter;
    List<String> childFilteredItem = new ArrayList<>(), adultFilteredItem = new ArrayList<>(), mobileFilteredItem = new ArrayList<>();
    Spinner mVdcSp;
    TextView mDistrictSp;
    Spinner mWardSp;

    @BindView(R.id.viewpager)
    ViewPager mViewPage;
    TakeAttendanceComponent attendanceComponent;
    @Inject
    TakeAttendancePresenter<TakeAttendanceView> mPresenter;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.activity_take_attendance_toolbar)
    Toolbar mToolbar;
    /**
     * Read from the intent in onViewReady. Its attendance id goes into every presenter query and
     * into the delete on back press.
     */
    ExpectedData expectedData;
    @BindView(R.id.fragment_attendance_spinner)
    Spinner mSelectDaySp;
    @BindView(R.id.header_day_rl)
    RelativeLayout mHeaderDayRl;
    /**
     * Set by the presenter through setChildAttendance. The getter exposes it as a plain List.
     */
    private PagedList<ChildAttendance> mChildAttendanceList;
    public List<ChildAttendance> getmChildAttendanceList() {
        return mChildAttendanceList;
    }

    public void setmChildAttendanceList(PagedList<ChildAttendance> mChildAttendanceList) {
        this.mChildAttendanceList = mChildAttendanceList;
    }

    AttendancePagerAdapter attendancePagerAdapter;

    /**
     * Days offered by the day picker. It is refilled by setSelectDayAdapter, and the click lambdas
     * read the field at click time, so they always see the latest list.
     */
    private List<DaysModel> generated_daysList = new ArrayList<>();
    @BindView(R.id.activity_select_ward_select_ward_tv)
    Button mSelectWardTv;
    @BindView(R.id.ward_select_ward_name_tv)
    TextView mWardInfoTv;
    @BindView(R.id.attendance_filter_iv)
    ImageView mFilterIv;
    @BindView(R.id.previous_day_restore_iv)
    ImageView mPreviousDayRestoreIv;

    /**
     * One-based day number stored as a string; setDayForFragment derives it.
     */
    String mPresentDay;

    /**
     * Both ids stay null until the ward dialog is confirmed with a VDC and a ward. They are passed
     * to every filter and search call.
     */
    String mVdcId;
    String mWardId;
    String mSearchChildName, mSearchMobileNumber, mSearchAdultName;
    /**
     * Search result count as text. Empty means the menu keeps the default title of the results
     * item.
     */
    private String mSearcItems = "";

    @BindView(R.id.day)
    TextView mSelectDay;
    @BindView(R.id.day_text)
    TextView mDayTest;

    public String getmPresentDay() {
        return mPresentDay;
    }

    public void setmPresentDay(String mPresentDay) {
        this.mPresentDay = mPresentDay;
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_take_attendance;
    }

    @Override
    public void initialize() {

    }

    /**
     * Order matters here. The views must be bound and the presenter injected before the days are
     * fetched and the pages are built. The pager itself is attached only later, by setUpViewPager,
     * when the ward dialog is confirmed.
     */
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initializeDependency();
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Returns null if the extra is missing, and later calls such as getAttendance_id would
        // then fail.
        expectedData = getIntent().getParcelableExtra(TAG);
        mSelectWardTv.setOnClickListener(l -> showSelectWardDialog());

        generated_daysList = mPresenter.getDaysForAttendance(expectedData);
        PAGES[0] = TakeAttendanceFragment.newInstance(expectedData);
        // The cast works only if the presenter returns an ArrayList; otherwise it throws
        // ClassCastException.
        PAGES[1] = ExternalListFragment.newInstance(expectedData, (ArrayList<DaysModel>) generated_daysList);
        PAGES[2] = PresentListFragment.newInstance(expectedData);

        attendancePagerAdapter = new AttendancePagerAdapter(getSupportFragmentManager());
        // The ward dialog opens right away, and nothing else on the screen is usable until it is
        // confirmed.
        showSelectWardDialog();
    }

    /**
     * Builds the Dagger component from the app-wide component, which needs the application context
     * to be MainApp. It injects mPresenter and attaches this view, so presenter callbacks can
     * reach the activity.
     */
    private void initializeDependency() {
        MainApp application = (MainApp) getApplicationContext();
        attendanceComponent = DaggerTakeAttendanceComponent.builder()
                .applicationComponent(application.getApplicationComponent())
                .takeAttendanceModule(new TakeAttendanceModule())
                .build();
        attendanceComponent.inject(this);
        mPresenter.onAttach(this);
    }

    /**
     * Runs each time the ward dialog is confirmed. It attaches the adapter and the listeners, then
     * selects the first day through setSelectDayAdapter.
     */
    public void setUpViewPager() {
        mViewPage.setAdapter(attendancePagerAdapter);
        // There are three pages and the limit is 3, so no page is dropped when swiping between
        // them.
        mViewPage.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPage);

        mSelectDaySp.setOnItemSelectedListener(this);
        mFilterIv.setOnClickListener(l -> onFilterPressed());
        setSelectDayAdapter();
        mSelectWardTv.setOnClickListener(l -> showSelectWardDialog());

        mSelectDay.setOnClickListener(l -> openSelectDayDialog(generated_daysList));
        mPreviousDayRestoreIv
                .setOnClickListener(l -> restorePreviosDayRecord());

        mDayTest.setOnClickListener(l -> openSelectDayDialog(generated_daysList));

        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Calls the empty onPageScrolled above, so this line has no effect.
                onPageScrolled(position, 0, 0);
                // The day header only applies to the attendance page
                if (position == 2 || position == 1) {

                    mHeaderDayRl.setVisibility(View.GONE);
                    // The present list fetches its data again each time its tab is selected.
                    if (mViewPage.getCurrentItem() == 2) {
                        PresentListFragment f = (PresentListFragment) attendancePagerAdapter.getItem(2);
                        f.getInitialData();
                    }
                } else {

                    mHeaderDayRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Exposes the component built in initializeDependency. It is null before onViewReady has run.
     */
    public TakeAttendanceComponent getAttendanceComponent() {
        return attendanceComponent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls see the new one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);

        }
    }

    /**
     * Fetches the days again and picks the first one by default. The list must not be empty, or
     * get(0) throws IndexOutOfBoundsException.
     */
    @Override
    public void setSelectDayAdapter() {
        generated_daysList = mPresenter.getDaysForAttendance(expectedData);
        setDayForFragment(generated_daysList.get(0));
    }


    /**
     * Builds a list dialog from the given days. The adapter shows each DaysModel through its
     * toString.
     */
    private void openSelectDayDialog(List<DaysModel> daysModels) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Day");
        final ArrayAdapter<DaysModel> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);

        for (DaysModel d : daysModels) {
            arrayAdapter.add(d);
        }
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Tapping a day closes the dialog and applies that day to the pages.
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DaysModel selectedDay = arrayAdapter.getItem(which);
                setDayForFragment(selectedDay);
            }
        });
        // OK only closes the dialog; a day is applied only by tapping it in the list.
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    @Override
    public void groupSpinnerSelected(String selectedGroup) {

    }

    /**
     * Presenter callback holding the suggestions for the typed child name. A new adapter replaces
     * the placeholder list that showSearchDialog set up.
     */
    @Override
    public void setChildFilteredItem(List<String> childFilteredItem) {
        this.childFilteredItem = childFilteredItem;
        Gson g = new Gson();
        Log.d("filter", "filtered child " + g.toJson(childFilteredItem));
        childFilterAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, this.childFilteredItem);
        mChildName.setAdapter(childFilterAdapter);

    }

    /**
     * Same pattern as for child names. The field mAdultName exists only after showSearchDialog has
     * opened once.
     */
    @Override
    public void setAdultFilteredItem(List<String> adultFilteredItem) {
        this.adultFilteredItem = adultFilteredItem;
        adultFilterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, this.adultFilteredItem);
        mAdultName.setAdapter(adultFilterAdapter);

    }

    @Override
    public void setMobileFilteredItem(List<String> mobileFilteredItem) {
        this.mobileFilteredItem = mobileFilteredItem;
        mobileFiltereAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, this.mobileFilteredItem);
        mMobileNumber.setAdapter(mobileFiltereAdapter);
    }


    /**
     * True hides the clear-search menu item. showSearchDialog sets it false and clearSearch sets
     * it true, and each change is applied when the menu is rebuilt.
     */
    private Boolean hideClear = true;

    /**
     * Runs again on each invalidateOptionsMenu. For example, after setSearchItems(5) the results
     * item reads "5 results".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        if (hideClear) {
            menu.findItem(R.id.search_clear).setVisible(false);
        } else {
            menu.findItem(R.id.search_clear).setVisible(true);
        }
        if (!mSearcItems.isEmpty()) {
            String search_result = mSearcItems + " results";
            menu.findItem(R.id.search_items).setTitle(search_result);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.search:
                showSearchDialog();
                break;
            // This is the last case, so leaving out break has no effect. Both items still go on to
            // the superclass call below.
            case R.id.search_clear:
                clearSearch();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Each opening inflates a new layout and repoints mWardSp, mDistrictSp and mVdcSp at it.
     * Presenter callbacks that come in later fill whichever dialog was opened last.
     */
    private void showSelectWardDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.select_ward_dialog, null);
        mWardSp = view.findViewById(R.id.ward_select_ward_sp);
        mDistrictSp = view.findViewById(R.id.ward_select_district_sp);
        mVdcSp = view.findViewById(R.id.select_ward_vdc_sp);

        // Both results come back asynchronously through setDistrictName and setVdcSpinner.
        // setDistrictName also asks for the VDCs a second time.
        mPresenter.getDownloadedDistrict(expectedData.getAttendance_id());
        mPresenter.getDownloadedVdc(expectedData.getAttendance_id());
        // Choosing a VDC loads its wards, and setWardSpinner then replaces the ward adapter.
        mVdcSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VDC vdc = (VDC) mVdcSp.getSelectedItem();
                mPresenter.getDownloadedWard(vdc.getVDCID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Nothing is selected while the lists still load or when the VDC has no ward; the
                // dialog then closes and the select ward button opens it again.
                if (mVdcSp.getSelectedItem() == null || mWardSp.getSelectedItem() == null) {
                    showMessage(getString(R.string.ta_choose_vdc_ward));
                    return;
                }
                // The label shows the VDC name with the ward id; for example, VDC "A" with ward
                // "3" shows as "A - 3".
                String vdc = ((VDC) mVdcSp.getSelectedItem()).getVDCNAME();
                String ward = ((Ward) mWardSp.getSelectedItem()).getWARDID();

                mVdcId = ((VDC) mVdcSp.getSelectedItem()).getVDCID();
                mWardId = ((Ward) mWardSp.getSelectedItem()).getWARDID();

                String vdcWard = vdc + " - " + ward;
                mWardInfoTv.setText(vdcWard);
                // The pager is attached only here, once both ids are set.
                setUpViewPager();
                dialogInterface.cancel();
            }
        });
        builder.setView(view);
        builder.show();

    }

    /**
     * Runs once the VDC's wards have loaded. An empty list leaves the ward spinner with nothing
     * selected, which the OK check then rejects.
     */
    @Override
    public void setWardSpinner(List<Ward> wardList) {
        ArrayAdapter<Ward> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, wardList);
        mWardSp.setAdapter(adapter);
    }

    @Override
    public void setVdcSpinner(List<VDC> vdcList) {
        ArrayAdapter<VDC> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, vdcList);
        mVdcSp.setAdapter(adapter);
    }

    /**
     * Shows the district as plain text and asks for the VDC list again.
     */
    @Override
    public void setDistrictName(District district) {
        mDistrictSp.setText(district.getDISTRICTNAME());
        mPresenter.getDownloadedVdc(expectedData.getAttendance_id());
    }

    /**
     * Empties the saved terms so the next search dialog opens blank. Only the attendance page and
     * the present list have a search to reset; on the external page nothing else changes.
     */
    private void clearSearch() {
        hideClear = true;
        mSearchChildName = mSearchAdultName = mSearchMobileNumber = "";
        Fragment f = attendancePagerAdapter.getItem(mViewPage.getCurrentItem());

        if (mViewPage.getCurrentItem() == 0) {
            if (f != null) {
                mSearcItems = "";
                invalidateOptionsMenu();
                TakeAttendanceFragment fr = (TakeAttendanceFragment) f;
                fr.clearSearch();
            }
        } else if (mViewPage.getCurrentItem() == 2) {
            if (f != null) {
                mSearcItems = "";
                invalidateOptionsMenu();
                PresentListFragment fr1 = (PresentListFragment) f;
                fr1.clearSearch();
            }
        }

    }

    /**
     * Showing the clear item right away lets the user undo the search even before confirming it.
     */
    private void showSearchDialog() {
        hideClear = false;
        invalidateOptionsMenu();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();


        // Each opening starts a new list holding only a "searching" entry. It stays until
        // setChildFilteredItem replaces the list.
        childFilteredItem = new ArrayList<>();
        childFilteredItem.add("searching");
        View view = inflater.inflate(R.layout.search_dialog, null);
        mChildName = view.findViewById(R.id.search_child_name);
        mMobileNumber = view.findViewById(R.id.search_mobile_number);
        mAdultName = view.findViewById(R.id.search_adult_name);


        // The adapter starts on the one-entry "searching" list. Typing replaces it through
        // setChildFilteredItem.
        childFilterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, childFilteredItem);
        mChildName.setAdapter(childFilterAdapter);
        // Every keystroke sends a child name query to the presenter along with the attendance, VDC
        // and ward ids.
        mChildName.addTextChangedListener(new CustomAutoCompleteTextChanger());

        // Like the child field, each change sends a mobile-number query to the presenter. The
        // suggestions come back through setMobileFilteredItem.
        mMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String mobileNumber = charSequence.toString();
                mPresenter.filterMobieNumber(mobileNumber, expectedData.getAttendance_id(), getVdcId(), getWardId());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAdultName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String adultName = charSequence.toString();
                mPresenter.filterAdultName(adultName, expectedData.getAttendance_id(), getVdcId(), getWardId());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The watchers are added before these setText calls, so putting back saved terms also
        // fires their presenter filter queries.
        if (mSearchChildName != null && !mSearchChildName.isEmpty()) {
            mChildName.setText(mSearchChildName);
        }
        if (mSearchAdultName != null && !mSearchAdultName.isEmpty()) {
            mAdultName.setText(mSearchAdultName);
        }
        if (mSearchMobileNumber != null && !mSearchMobileNumber.isEmpty()) {
            mMobileNumber.setText(mSearchMobileNumber);
        }

        // Confirming saves all three terms for the next opening. If all three are empty, this
        // works the same as clear search.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String childName = mChildName.getText().toString();
                String mobileNumber = mMobileNumber.getText().toString();
                String adultName = mAdultName.getText().toString();

                mSearchAdultName = adultName;
                mSearchChildName = childName;
                mSearchMobileNumber = mobileNumber;
                if (adultName.isEmpty() && mobileNumber.isEmpty() && childName.isEmpty()) {
                    clearSearch();
                } else {
                    // Order is child, adult, mobile. For example, child "Ram" and mobile "98" give
                    // the JSON ["Ram","","98"] that the fragment receives.
                    List<String> query = new ArrayList<>();
                    query.add(childName);
                    query.add(adultName);
                    query.add(mobileNumber);

                    Log.d("take_attendance_dialog", childName + mobileNumber + adultName);
                    // Only pages 0 and 2 take the query; on the external page the terms are saved
                    // but nothing is searched.
                    Fragment f = attendancePagerAdapter.getItem(mViewPage.getCurrentItem());
                    if (mViewPage.getCurrentItem() == 0) {
                        if (f != null) {
                            Gson gson = new Gson();
                            String json = gson.toJson(query);
                            TakeAttendanceFragment t = (TakeAttendanceFragment) f;
                            t.onSearchQuery(json, getVdcId(), getWardId());
                        }
                    } else if (mViewPage.getCurrentItem() == 2) {
                        if (f != null) {
                            Gson gson = new Gson();
                            String json = gson.toJson(query);
                            PresentListFragment f1 = (PresentListFragment) f;
                            f1.onSearchQuery(json, getVdcId(), getWardId());
                        }
                    }
                }
            }
        });

        builder.setView(view);
        builder.show();


    }

    /**
     * Asks the presenter to delete this attendance for the stored VDC and ward ids. Both are null
     * if the ward dialog was never confirmed.
     */
    protected void dialogOnBackPress() {
        mPresenter.deleteAttendance(this.expectedData.getAttendance_id(), mVdcId, mWardId);
    }

    /**
     * CLEAR_TOP removes any activities above an existing MainActivity, and finish closes this
     * screen.
     */
    private void moveToDashboard() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public void showMessage(int countRowUpdate) {

    }

    @Override
    public void setChildAttendance(PagedList<ChildAttendance> childAttendanceList) {
        this.mChildAttendanceList = childAttendanceList;
    }

    /**
     * Works only while the attendance page is showing; on other pages the tap is ignored.
     */
    @Override
    public void onFilterPressed() {
        Fragment f = attendancePagerAdapter.getItem(0);
        if (mViewPage.getCurrentItem() == 0) {
            if (f != null) {
                TakeAttendanceFragment t = (TakeAttendanceFragment) f;
                t.filterButtonPressed();
            }
        }

    }

    /**
     * Shows the day label and stores the present day. Only the attendance page is told about the
     * new day, and only if it is the page showing.
     */
    @Override
    public void setDayForFragment(DaysModel day) {
        Fragment f = attendancePagerAdapter.getItem(mViewPage.getCurrentItem());
        int presentDay = day.getDayName();
        mDayTest.setText(day.toString());

        // getDayName is zero-based here. For example, 0 becomes the stored and passed value "1".
        presentDay = presentDay + 1;
        setmPresentDay(String.valueOf(presentDay));
        if (mViewPage.getCurrentItem() == 0) {
            if (f != null) {
                TakeAttendanceFragment t = (TakeAttendanceFragment) f;
                t.onDaySelected(String.valueOf(presentDay));
            }
        }


    }

    /**
     * Reloads the external list only while it is on screen; at other times the call does nothing.
     */
    @Override
    public void refreshExternalData() {
        if (mViewPage.getCurrentItem() == 1) {
            ExternalListFragment ext = (ExternalListFragment) attendancePagerAdapter.getItem(1);
            ext.getAllExternalData();
        }
    }

    /**
     * Stores the count as text and rebuilds the menu so the results title shows it.
     */
    @Override
    public void setSearchItems(int searchCount) {
        mSearcItems = String.valueOf(searchCount);
        invalidateOptionsMenu();
    }

    @Override
    public String getPresentDay() {
        return mPresentDay;
    }

    @Override
    public String getVdcId() {
        return mVdcId;
    }

    @Override
    public String getWardId() {
        return mWardId;
    }


    /**
     * getItem always returns the fixed instance from PAGES instead of creating a new fragment.
     * That is what makes the casts elsewhere in this class line up with the tab positions.
     */
    public class AttendancePagerAdapter extends FragmentStatePagerAdapter {

        public AttendancePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PAGES[position];
        }

        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return PAGE_TITLES[position];
        }
    }


    /**
     * Watcher for the child name field. Only onTextChanged does work: it sends the whole current
     * text to the presenter on every change.
     */
    public class CustomAutoCompleteTextChanger implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence userInput, int start, int before, int count) {
            String enteredName = userInput.toString();
            Log.d("filter", "user input " + enteredName);
            mPresenter.filterChildName(enteredName, expectedData.getAttendance_id(), getVdcId(), getWardId());

        }


        @Override
        public void beforeTextChanged(CharSequence userInput, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable text) {
        }

    }

    @Override
    public void setMenu(int menu) {

    }

    /**
     * Stops the presenter's subscriptions before detaching it, so no later callback reaches this
     * destroyed view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
        mPresenter.onDetach();
    }

    /**
     * Sends the toolbar up arrow through onBackPressed, so it also triggers the attendance delete.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The superclass call comes first and finishes the activity; the delete request is issued
     * after it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dialogOnBackPress();

    }

    /**
     * Passing null external data opens the form for a new entry, while onEditExternalClicked
     * passes the record to edit. Both use the "external" tag.
     */
    @Override
    public void onAddExternalButtonClicked() {
        AddExternalFragment f = AddExternalFragment.newInstance(expectedData, null);
        f.show(getSupportFragmentManager(), "external");

    }

    @Override
    public void onEditExternalClicked(ExternalData mExternalData) {
        AddExternalFragment f = AddExternalFragment.newInstance(expectedData, mExternalData);
        f.show(getSupportFragmentManager(), "external");

    }

    /**
     * Acts only on the attendance page. A NullPointerException raised while restoring is caught
     * and logged instead of crashing the screen.
     */
    @Override
    public void restorePreviosDayRecord() {
        Fragment f = attendancePagerAdapter.getItem(0);
        if (mViewPage.getCurrentItem() == 0) {
            if (f != null) {

                try {
                    TakeAttendanceFragment t = (TakeAttendanceFragment) f;
                    t.restorePreviousDayRecord();
                } catch (NullPointerException e) {
                    Log.e("error", e.toString());
                }
            }
        }
    }
}
