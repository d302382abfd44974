/*
 * Drives a report-entry screen through a chain of presenter callbacks. The partner result reaches
 * setPartnerAdapter, which requests projects, and choosing a project requests its activities. Once
 * an activity and a date are chosen, the show button requests the indicator and its variables.
 * setVariableAdapter keeps that response in variableResponse and fills the list. The save button
 * reads one value per row plus the indicator value and uploads them as JSON with the current
 * selections, so variables must be loaded before saving.
 */
package com.bratezo.cmisattendance.module.reporting;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.app.MainApp;
import com.bratezo.cmisattendance.base.BaseActivity;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.reporting.adapter.ReportingAdapter;
import com.bratezo.cmisattendance.module.reporting.di.DaggerReportingComponent;
import com.bratezo.cmisattendance.module.reporting.di.ReportingComponent;
import com.bratezo.cmisattendance.module.reporting.mvp.ReportingPresenter;
import com.bratezo.cmisattendance.module.reporting.mvp.ReportingView;
import com.bratezo.cmisattendance.module.reporting.pojo.activity.ActivityReportingResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.activity.DataItem;
import com.bratezo.cmisattendance.module.reporting.pojo.project.ProjectResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.upload.Variable;
import com.bratezo.cmisattendance.module.reporting.pojo.variable.VariableResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.variable.VariablesItem;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class ReportingActivity extends BaseActivity implements ReportingView {


    /**
     * Holds the partner name as text; it is a TextView filled by setPartnerAdapter, not something
     * the user picks.
     */
    @BindView(R.id.reporting_partner_tv)
    TextView mNGOStaffSp;
    @BindView(R.id.reporting_project)
    Spinner mProjectSp;
    @BindView(R.id.reporting_activity)
    SearchableSpinner mActivitySp;
    @BindView(R.id.select_date)
    EditText mDateEt;
    @BindView(R.id.mVariable_Et)
    EditText mVariableEt;
    @BindView(R.id.show_recycler_view)
    RecyclerView mReportingRv;
    @BindView(R.id.mVariableTv)
    TextView mVariableTv;
    @BindView(R.id.layout_indicator_lt)
    LinearLayout mIndicatorLt;
    @BindView(R.id.reporting_show_btn)
    Button mShowBtn;
    @BindView(R.id.post_data_btn)
    Button mSaveBtn;

    ReportingComponent reportingComponent;

    @Inject
    ReportingPresenter<ReportingView> mPresenter;

    /**
     * Null until the first activity response reaches setActivityAdapter, which replaces it with a
     * new adapter each time.
     */
    ArrayAdapter<DataItem> activityItemArrayAdapter;
    ArrayAdapter<com.bratezo.cmisattendance.module.reporting.pojo.partner.DataItem> partnerItemArrayAdapter;
    ArrayAdapter<com.bratezo.cmisattendance.module.reporting.pojo.project.DataItem> projectItemArrayAdapter;
    List<com.bratezo.cmisattendance.module.reporting.pojo.partner.DataItem> data = new ArrayList<>();

    ArrayList arrayList;

    /**
     * Partner delivered by the presenter; null until setPartnerAdapter runs, a case fetchVariables
     * catches as a NullPointerException.
     */
    com.bratezo.cmisattendance.module.reporting.pojo.partner.DataItem mPartnerItem;

    /**
     * Last response given to setVariableAdapter; its variable order matches the list rows read
     * back by prepareDataForUpload.
     */
    VariableResponse variableResponse;

    ReportingAdapter reportingAdapter;

    /**
     * Today's date, captured once; the month is the zero-based Calendar value, which is what the
     * picker's defaultDate receives.
     */
    private int current_year, current_day, current_month;

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // Injection has to come first: mPresenter stays null until the component injects it, so
        // onAttach would fail otherwise.
        intitializeDependencies();
        mPresenter.onAttach(this);
        // Starts the cascade; the result arrives later in setPartnerAdapter, which in turn asks
        // for projects.
        mPresenter.getPartner();

        initializeAdapter();

        final Calendar calendar = Calendar.getInstance();
        current_year = calendar.get(Calendar.YEAR);
        current_month = calendar.get(Calendar.MONTH);
        current_day = calendar.get(Calendar.DAY_OF_MONTH);

        mShowBtn.setOnClickListener(view -> {
                    fetchVariables();
                }
        );

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareDataForUpload();
            }
        });


        mProjectSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                com.bratezo.cmisattendance.module.reporting.pojo.project.DataItem projectDataItem =
                        (com.bratezo.cmisattendance.module.reporting.pojo.project.DataItem) mProjectSp.getItemAtPosition(position);
                try {
                    // On the first project selection no activity adapter exists yet, so this
                    // throws and is only logged; later it empties the old activities while the new
                    // ones load.
                    activityItemArrayAdapter.clear();
                } catch (NullPointerException e) {
                    Log.d("error", e.toString());
                }
                // The reply goes to setActivityAdapter, which installs a fresh adapter for this
                // project's activities.
                mPresenter.getActivity(projectDataItem.getPROJECTID());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        mActivitySp.setTitle("Select Activity");
        mActivitySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                DataItem dataItem = (DataItem) mActivitySp.getItemAtPosition(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        // monthOfYear is zero-based, hence the +1; parts are not zero-padded, so month index 0 and
        // day 5 produce text ending in -1-5.
        final DatePickerDialog.OnDateSetListener startDateListener = (view, year1, monthOfYear, dayOfMonth) -> {
            mDateEt.setText(year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        };


        mDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SpinnerDatePickerDialogBuilder()
                        .context(ReportingActivity.this)
                        .callback(startDateListener)
                        .spinnerTheme(R.style.Theme_AppCompat_Light_Dialog)
                        .showTitle(true)
                        .showDaySpinner(true)
                        .defaultDate(current_year, current_month, current_day)
                        .maxDate(2030, 0, 1)
                        .build()
                        .show();
            }
        });
    }

    /**
     * Builds the upload list from the shown rows plus one entry for the indicator itself and sends
     * it as JSON; variableResponse must already be set by a show request.
     */
    private void prepareDataForUpload() {
        List<Variable> allVariables = new ArrayList<>();


        for (int i = 0; i < variableResponse.getData().getVariables().size(); i++) {
            try {
                Variable variable = new Variable();
                // Row i is paired with variable i; a row not laid out gives a null holder and an
                // empty or non-numeric entry fails parseInt, and either exception is swallowed,
                // leaving that variable out.
                ReportingAdapter.ViewHolder viewHolder = (ReportingAdapter.ViewHolder) mReportingRv.findViewHolderForLayoutPosition(i);
                VariablesItem variablesItem = variableResponse.getData().getVariables().get(i);

                variable.setEntryValue(Integer.parseInt(viewHolder.mEditText.getText().toString()));
                variable.setToolValue(Integer.parseInt(variablesItem.getVariableId()));
                variable.setIndicatorId(Integer.parseInt(variableResponse.getData().getIndicatorId()));

                allVariables.add(variable);
            } catch (Exception e) {
            }

        }

        String mVariableValue = mVariableEt.getText().toString();

        // Nothing is uploaded without the indicator value; the rows gathered above are simply
        // dropped.
        if (mVariableValue.isEmpty()) {
            showMessage("Enter indicator value");
            return;
        }

        // The indicator's own value is sent without a tool value
        Variable variable = new Variable();
        variable.setIndicatorId(Integer.parseInt(variableResponse.getData().getIndicatorId()));
        variable.setToolValue(null);
        variable.setEntryValue(Integer.valueOf(mVariableValue));
        allVariables.add(variable);

        // serializeNulls keeps the null tool value in the JSON as an explicit null instead of
        // omitting it.
        Gson gson = new GsonBuilder().serializeNulls().create();

        String json = gson.toJson(allVariables);
        // The report type is the literal "3", the code getType gives for "Achievement".
        uploadData(json,"3");
    }


    /**
     * Maps "Plan" to "2", "Achievement" to "3" and any other label to null; a null argument
     * throws, since a String switch calls hashCode.
     */
    private String getType(String REPORTTYPE)
    {
        switch (REPORTTYPE){
            case "Plan": return "2";
            case "Achievement": return "3";
            default:return null;
        }
    }

    /**
     * Reads project, activity and date at upload time, so changing a selection after Show changes
     * what the upload is tagged with.
     */
    private void uploadData(String postedvariables, String REPORTTYPE){
        com.bratezo.cmisattendance.module.reporting.pojo.project.DataItem ProjectDataItem =
                (com.bratezo.cmisattendance.module.reporting.pojo.project.DataItem) mProjectSp.getSelectedItem();

        DataItem ActivityDataItem = (DataItem) mActivitySp.getSelectedItem();

        mPresenter.uploadVariable(ProjectDataItem.getPROJECTID(),mPartnerItem.getId(),REPORTTYPE,ActivityDataItem.getId(),postedvariables,mDateEt.getText().toString());
    }


    private void initializeAdapter() {
        reportingAdapter = new ReportingAdapter(new ArrayList<>());
        mReportingRv.setLayoutManager(new LinearLayoutManager(this));
        mReportingRv.setAdapter(reportingAdapter);
    }

    /**
     * Gathers the four selections and asks for the matching indicator and variables with report
     * type "1".
     */
    private void fetchVariables() {
        String partnerid;
        String activityid;
        String projectId;
        String date;

        // A missing partner or an empty spinner selection throws here and becomes a prompt; an
        // empty date is not checked and is sent as an empty string.
        try {
            partnerid = mPartnerItem.getId();
            activityid = ((DataItem) mActivitySp.getSelectedItem()).getId();
            projectId = ((com.bratezo.cmisattendance.module.reporting.pojo.project.DataItem) mProjectSp.getSelectedItem()).getPROJECTID();
            date = mDateEt.getText().toString();
        } catch (NullPointerException ex) {
            showMessage("Please select all items");
            return;
        }

        mPresenter.getVariableResponse(partnerid, projectId, activityid, date, "1");
    }

    private void intitializeDependencies() {
        MainApp mainApplication = (MainApp) getApplicationContext();
        reportingComponent = DaggerReportingComponent.builder()
                .applicationComponent(mainApplication.getApplicationComponent())
                .build();
        reportingComponent.inject(this);
    }

    /**
     * Stores the partner for later requests, shows its name and asks for its projects, whose reply
     * goes to setProjectAdapter.
     */
    @Override
    public void setPartnerAdapter(com.bratezo.cmisattendance.module.reporting.pojo.partner.DataItem dataItem) {
        mPartnerItem = dataItem;
        mNGOStaffSp.setText(dataItem.getName());
        mPresenter.getProject(dataItem.getId());
    }

    @Override
    public void setProjectAdapter(ProjectResponse projectItem) {
        if (projectItem.getData() == null) {
            return;
        }
        // ArrayAdapter shows each item through its toString, so the item classes decide the
        // spinner text.
        projectItemArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, projectItem.getData());
        mProjectSp.setAdapter(projectItemArrayAdapter);

    }

    @Override
    public void setActivityAdapter(ActivityReportingResponse activityItem) {

        if (activityItem.getData() == null) {
            return;
        }
        activityItemArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, activityItem.getData());
        mActivitySp.setAdapter(activityItemArrayAdapter);
    }

    /**
     * Shows the indicator name and clears the indicator field so a value typed for an earlier
     * indicator is not uploaded with this one.
     */
    @Override
    public void setVariableAdapter(VariableResponse variableItems) {
        variableResponse = variableItems;
        mIndicatorLt.setVisibility(View.VISIBLE);
        mVariableTv.setText(variableItems.getData().getIndicator());
        mVariableEt.setText("");
        mVariableTv.setTypeface(null, Typeface.BOLD);

        // Rows follow the order of getVariables, the same index prepareDataForUpload uses to pair
        // rows with variables.
        reportingAdapter.refreshData(variableItems.getData().getVariables());
    }

    @Override
    public void openMainactivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reporting;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void showMessage(int i) {

    }
}
