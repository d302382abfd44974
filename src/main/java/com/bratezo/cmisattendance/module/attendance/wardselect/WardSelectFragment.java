/*
 * Lets the user choose a district, VDC, ward, project, activity, event number and date range, then
 * hands them to the presenter to create an attendance session. onCreateView binds the views,
 * injects and attaches the presenter, and installs listeners that chain the location spinners: a
 * district choice asks the presenter for VDCs, a VDC for wards, and a ward for its children, while
 * the presenter's show callbacks fill each spinner and the child count. Selected IDs, the start
 * date and the last location live in fields shared between those listeners and the proceed
 * handler. The host must be an AttendanceActivity, since several steps cast getActivity() to it.
 */
package com.bratezo.cmisattendance.module.attendance.wardselect;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.base.BaseFragment;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.Child;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;
import com.bratezo.cmisattendance.data.local.model.activity.ProjectItem;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.local.model.vdc.AllVdc;
import com.bratezo.cmisattendance.module.attendance.AttendanceActivity;
import com.bratezo.cmisattendance.module.attendance.activity.ActivitySelectFragment;
import com.bratezo.cmisattendance.module.attendance.di.AttendanceComponent;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.module.dashboard.household.HouseholdDialogFragment;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivity;
import com.bratezo.cmisattendance.utils.CommonUtils;
import com.savvi.rangedatepicker.CalendarPickerView;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements WardSelectView so the presenter can push lists and navigation back into this screen,
 * and OnDismissListener so closing the household dialog starts a data reload in onDismiss.
 */
public class WardSelectFragment extends BaseFragment implements WardSelectView, DialogInterface.OnDismissListener {

    public static final String TAG = "WardSelectFragment";
    private static final String KEY_NAME = "activity_name";

    /**
     * Stays null until initializeDependencies injects it, so nothing in onCreateView may touch the
     * presenter before that call.
     */
    @Inject
    WardSelectPresenter<WardSelectView> mPresenter;


    @BindView(R.id.attendance_ward_district_select)
    Spinner mDistrictSp;
    @BindView(R.id.attendance_ward_sp)
    Spinner mWardSp;
    @BindView(R.id.attendance_vdc_sp)
    Spinner mVdcSp;
    @BindView(R.id.attendance_start_date_et)
    EditText mStartEt;
    @BindView(R.id.attendance_end_date_et)
    EditText mEndEt;
    @BindView(R.id.attendance_ward_select_activity)
    TextView mActivityEt;
    @BindView(R.id.attendance_child_number_tv)
    TextView childTv;
    @BindView(R.id.attendance_proceed_btn)
    Button mProceedBtn;
    @BindView(R.id.floatingActionButton)
    FloatingActionButton mFloatingActionBtn;
    @BindView(R.id.ward_select_project_spinner)
    Spinner mProjectSpinner;
    @BindView(R.id.attendance_ward_select_event_id_sp)
    AppCompatSpinner mEventIdSp;

    DatePickerDialog mStartDatePicker, mEndDatePicker;
    DatePickerDialog.OnDateSetListener endDateListener;


    /**
     * Hold the start date as Calendar fields with a zero-based month: today at first, then
     * whatever the start picker sets. The end picker reads them for its default and minimum date.
     */
    int current_day;
    int current_month;
    int current_year;
    /**
     * Set from getActivity() in onCreateView and used for the district, VDC, ward and activity
     * adapters and for the Toast.
     */
    Context context;
    /**
     * Replaced wholesale by showDownloadedData with whatever list the presenter passes.
     */
    List<Ward> downloadedWard = new ArrayList<>();
    /**
     * The district, VDC and ward IDs are written by their spinner listeners and kept between
     * calls, so getChildData and validateData see the latest choice in each spinner.
     */
    String mVdcId;
    String mWardId;
    String mDistrictId;
    String mActivityId;
    /**
     * Read from the host's activity model in the proceed handler, while project_id below comes
     * from the project spinner and is what validateData receives.
     */
    private String mProjectId = null;
    String mEventId;
    /**
     * Filled with the five event numbers by setEventIdAdapter.
     */
    List<String> mEventList = new ArrayList<>();
    private String project_id = null;


    OnActivitySelected onActivitySelectedCallback;
    /**
     * The activity chosen on the host, captured once in onCreateView and shown again on each
     * resume.
     */
    ActivityModel activityModel;
    CalendarPickerView calendar;
    /**
     * Size of the last child list from showChildData; zero until a ward is loaded.
     */
    int childCount = 0;
    /**
     * Latitude and longitude joined by a comma in onLocationUpdate. It is null until the first
     * fix, and the proceed handler substitutes "0" in that case.
     */
    String mLocation;
    /**
     * Position of the last selected project. It is null before the first selection, so the first
     * report never clears the activity, and setProjectSpinner uses it to restore the choice when
     * projects are reloaded.
     */
    Integer project_position = null;

    private AdapterView.OnItemSelectedListener projectSpinnerOnItemSelectedListener;

    AttendanceComponent attendanceComponent;

    /**
     * Attaches an empty argument bundle; the fragment never reads arguments.
     */
    public static WardSelectFragment newInstance() {
        Bundle bundle = new Bundle();
        WardSelectFragment fragment = new WardSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface OnActivitySelected {
        void activityChanged(String activityName);
    }

    @Override
    public void onResume(){
        super.onResume();
        if(activityModel!=null)
            mActivityEt.setText(activityModel.toString());
    }

    @Override
    public void onPause(){
        super.onPause();
        Log.d(TAG,"On pause called");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_ward_select, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        // Must run before any mPresenter call below, since it injects the presenter and attaches
        // this view to it.
        initializeDependencies(view);
        // Assigned before the presenter is asked for data because the show callbacks build their
        // adapters from it.
        context = getActivity();

        // Fills the event spinner now so the proceed handler always finds a selected item there.
        setEventIdAdapter();

        mPresenter.getDownloadedDistrictData();

        mPresenter.getAllProject();
        projectSpinnerOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds ProjectItem objects from setProjectSpinner, so the cast
                // matches it.
                ProjectItem selected_project = (ProjectItem) parent.getItemAtPosition(position);

                project_id = selected_project.getPROJECTID();

                // a different project invalidates the chosen activity
                if (project_position != null && project_position != position)
                    mActivityEt.setText("");

                // Saved after the check, so the comparison sees the previous position. With
                // position 0 saved, choosing 2 clears the activity text, while a repeat report of
                // 0 leaves it; the Integer is unboxed, so values are compared.
                project_position = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };

        mProjectSpinner.setOnItemSelectedListener(projectSpinnerOnItemSelectedListener);

        // The cast requires an AttendanceActivity host; a model already chosen there is shown by
        // name at once.
        activityModel = ((AttendanceActivity) getActivity()).getActivityModel();
        if(activityModel!=null)
            mActivityEt.setText(activityModel.getActivity_name());


        // This local calendar shadows the calendar field and only seeds today's date into the
        // current_* fields.
        final Calendar calendar = Calendar.getInstance();
        current_year = calendar.get(Calendar.YEAR);
        current_month = calendar.get(Calendar.MONTH);
        current_day = calendar.get(Calendar.DAY_OF_MONTH);

        // Written as year-month-day without zero padding, with the zero-based month shifted by
        // one; for example, month index 0 and day 7 end in "-1-7".
        mStartEt.setText(current_year + "-" + (current_month + 1) + "-" + current_day);

        // Besides the text, the start picker updates the current_* fields, which moves the end
        // picker's default and minimum date to the new start.
        DatePickerDialog.OnDateSetListener startDateListener = (view1, year, month, dayOfMonth) -> {
            mStartEt.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            current_month = month;
            current_year = year;
            current_day = dayOfMonth;
        };

        mFloatingActionBtn.setOnClickListener(view12 -> showHouseholdFragment());


        // Only the text is updated; the proceed handler reads the end date back from mEndEt.
        endDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mEndEt.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        };


        // Android spinners report their first item once an adapter is set, so filling the
        // districts cascades into VDC, ward and child-count loads without user action.
        mDistrictSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                District district = (District) adapterView.getItemAtPosition(i);
                mDistrictId = district.getDISTRICTID();
                // DISTRICTID must hold a decimal integer string; anything else makes
                // Integer.parseInt throw NumberFormatException here.
                mPresenter.getVdc(Integer.parseInt(district.getDISTRICTID()));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mVdcSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                AllVdc vdc = (AllVdc) adapterView.getItemAtPosition(i);
                mVdcId = vdc.getVDCID();
                // Same parsing rule for the VDC ID.
                mPresenter.getWard(Integer.parseInt(vdc.getVDCID()));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mWardSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The ward adapter holds plain strings from showWard, hence the String cast.
                mWardId = (String) adapterView.getItemAtPosition(i);
                // Sends the district and VDC IDs saved by the earlier listeners together with this
                // ward.
                mPresenter.getChildData(mDistrictId, mVdcId, mWardId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mStartEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the stored start date; the month passed is zero-based like Calendar's.
                new SpinnerDatePickerDialogBuilder()
                        .context(getActivity())
                        .callback(startDateListener)
                        .showTitle(true)
                        .showDaySpinner(true)
                        .spinnerTheme(R.style.Theme_AppCompat_Light_Dialog)
                        .defaultDate(current_year, current_month, current_day)
                        .maxDate(2030, 0, 1)
                        .build()
                        .show();
            }
        });
        mEndEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minimum date equals the current start date, so an end before the start
                // cannot be picked here.
                new SpinnerDatePickerDialogBuilder()
                        .context(getActivity())
                        .callback(endDateListener)
                        .showTitle(true)
                        .showDaySpinner(true)
                        .spinnerTheme(R.style.Theme_AppCompat_Light_Dialog)
                        .defaultDate(current_year, current_month, current_day)
                        .maxDate(2030, 0, 1)
                        .minDate(current_year, current_month, current_day)
                        .build()
                        .show();
            }


        });


        // Ignored until a project has been selected, since the activity list is requested per
        // project_id.
        mActivityEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (project_id != null)
                    openActivitySelectFragment(project_id);

            }
        });

        mProceedBtn.setOnClickListener(view1 -> {


            // An empty activity text, for example after a project change cleared it, stops here
            // with a Toast.
            if (!this.mActivityEt.getText().toString().isEmpty()) {
                UserSessionPrefs session = new UserSessionPrefs(getActivity());
                String start_date = mStartEt.getText().toString();
                String end_date = mEndEt.getText().toString();
                // The device id falls back to "00000" when none is available.
                String deviceId = CommonUtils.getDeviceId(getActivity());
                if (deviceId == null)
                    deviceId = "00000";
                String userType = session.getUser_type();
                // Reads IDs from the host's current activity model, not from the text shown.
                mActivityId = ((AttendanceActivity) getActivity()).getActivityModel().getActivity_id();
                mProjectId = ((AttendanceActivity) getActivity()).getActivityModel().getProjectid();

                // Never null, since setEventIdAdapter always supplies five items and the spinner
                // keeps one selected.
                mEventId = mEventIdSp.getSelectedItem().toString();
                // No ward list yet (no VDC picked) gives null, which the presenter reports.
                mWardId = (String) mWardSp.getSelectedItem();


                // device id, project and event joined into one identifier
                String deviceNo = deviceId + "-" + project_id + "-" + mEventId;


                // An empty activity ID stops here before any presenter call; the ID itself must be
                // non-null for this check.
                if (mActivityId.length() == 0) {
                    showMessage("Select Activity first");
                    return;
                }
                // Without a location fix yet, "0" is sent in place of coordinates.
                if (mLocation == null)
                    mLocation = "0";

                // deviceNo fills the parameter named imei and mEventId fills eventId, so
                // this argument order must follow the presenter signature.
                mPresenter.validateData(start_date, end_date, mActivityId, mDistrictId, mVdcId, mWardId, mLocation, deviceNo, userType, mEventId, project_id);

            } else {
                // The activity text was empty, so nothing is sent to the presenter.
                Toast.makeText(context, "Activity not selected!!", Toast.LENGTH_SHORT).show();
            }
        });


        return view;
    }


    /**
     * Takes the component from the AttendanceActivity host; when it is null nothing is injected
     * and mPresenter remains null. When it is present, onAttach links the presenter to this view
     * and the views are bound again.
     */
    private void initializeDependencies(View v) {
        attendanceComponent = ((AttendanceActivity) getActivity()).getAttendanceComponent();
        if (attendanceComponent != null) {
            attendanceComponent.inject(this);
            mPresenter.onAttach(this);
            setUnBinder(ButterKnife.bind(this, v));
        }
    }

    @Override
    protected void setUp(View view) {

    }


    @Override
    public void initialize() {

    }

    /**
     * Keeps the reference given, replacing the initial empty list.
     */
    @Override
    public void showDownloadedData(List<Ward> downloadedWard) {
        this.downloadedWard = downloadedWard;

    }

    /**
     * The spinner shows each District's toString and hands the District object back to the
     * selection listener, which reads its ID.
     */
    @Override
    public void showDistrict(List<District> list) {
        List<String> options = new ArrayList<>();
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, list);
        mDistrictSp.setAdapter(arrayAdapter);
    }

    /**
     * Same pattern as districts; setting this adapter makes the spinner report its first VDC and
     * so load that VDC's wards.
     */
    @Override
    public void showVdc(List<AllVdc> vdcList) {
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, vdcList);
        mVdcSp.setAdapter(arrayAdapter);
    }

    /**
     * Arrays.asList wraps the array in a fixed-size list; the new adapter starts the ward listener
     * and so the child load for the first ward.
     */
    @Override
    public void showWard(String[] wards) {
        List<String> options = new ArrayList<>();
        options = Arrays.asList(wards);
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, options);
        mWardSp.setAdapter(arrayAdapter);
    }

    @Override
    public void showActivity(List<ActivityModel> list) {
        ArrayAdapter arrayAdapter;
        arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, list);


    }

    /**
     * For example, an empty list shows the no-child message, and twelve children show "Total
     * Records: 12".
     */
    @Override
    public void showChildData(List<Child> childList) {
        String textToPrint = childList.size() == 0 ? "No Child for the selected ward.": "Total Records: "+childList.size();
        childTv.setText(textToPrint);
        childCount = childList.size();
    }


    /**
     * Passes the new attendance ID plus the raw date texts to TakeAttendanceActivity, then
     * finishes the host so Back does not return to this selection screen.
     */
    @Override
    public void openAttendanceActivity(Attendance attendance) {
        ExpectedData expectedData = new ExpectedData(attendance.getAttendance_id());
        expectedData.setStart_date(mStartEt.getText().toString());
        expectedData.setEnd_date(mEndEt.getText().toString());
        Intent intent = new Intent(getActivity(), TakeAttendanceActivity.class);
        intent.putExtra(TakeAttendanceActivity.TAG, expectedData);
        getActivity().startActivity(intent);
        getActivity().finish();

    }

    /**
     * Does nothing when the host is not an AttendanceActivity.
     */
    @Override
    public void openActivitySelectFragment(String projectId) {
        ActivitySelectFragment activitySelectFragment = ActivitySelectFragment.newInstance(projectId);
        if (getActivity() instanceof AttendanceActivity) {
            ((AttendanceActivity) getActivity()).openActivitySelectFragment(activitySelectFragment);
        }
    }

    /**
     * Registers this fragment as the dismiss listener, so closing the dialog runs onDismiss and
     * refreshes the lists.
     */
    @Override
    public void showHouseholdFragment() {
        HouseholdDialogFragment householdDialogFragment = new HouseholdDialogFragment();
        householdDialogFragment.setOnDismissListener(this);
        householdDialogFragment.show(getActivity().getSupportFragmentManager(), "hello");
    }


    @Override
    public void onLocationUpdate(Location location) {
        Log.d(TAG, "latitude: " + location.getLatitude() + "longitude: " + location.getLongitude());
        // For example, latitude 1.5 and longitude 2.25 are stored as "1.5,2.25", which the proceed
        // handler passes as the location.
        this.mLocation = location.getLatitude() + "," + location.getLongitude();
    }

    @Override
    public void onLocationSettingsUnsuccessful() {

    }

    /**
     * Restores the saved position when projects arrive again, so a reload keeps the user's
     * project; the listener then sees the same position and keeps the activity text.
     */
    @Override
    public void setProjectSpinner(List<ProjectItem> projectItems) {
        ArrayAdapter projectAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, projectItems);
        mProjectSpinner.setAdapter(projectAdapter);
        if (project_position != null)
            mProjectSpinner.setSelection(project_position);

    }

    @Override
    public void setEventIdAdapter() {
        // Cleared first so repeated calls leave exactly five entries.
        mEventList.clear();
        mEventList.add("1");
        mEventList.add("2");
        mEventList.add("3");
        mEventList.add("4");
        mEventList.add("5");

        ArrayAdapter eventIdAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, this.mEventList);
        mEventIdSp.setAdapter(eventIdAdapter);

    }


    /**
     * Returns null when READ_PHONE_STATE is not granted, otherwise the ANDROID_ID setting.
     */
    String getDeviceId() {
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onDestroyView() {
        // Detaches before super.onDestroyView, so the presenter drops its reference to this view
        // first.
        mPresenter.onDetach();
        super.onDestroyView();
    }


    /**
     * Lets the host write a chosen activity name directly into the activity field, which the
     * proceed check reads.
     */
    public void setActivityName(String activityName) {
        mActivityEt.setText(activityName);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d("tag", "dismiss");
        // Reloads downloaded wards and districts after the household dialog closes; a new district
        // adapter restarts the VDC, ward and child-count chain.
        mPresenter.getDownloadedData();
        mPresenter.getDistrict();
        showMessage("data refreshed");
    }
}
