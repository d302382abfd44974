/*
 * Shows the external attendance entries of one group as a list and lets the user pick which day
 * the checkboxes refer to. newInstance packs the group and its days into the arguments, and
 * onCreateView injects the presenter, binds the views, reads the arguments back and selects the
 * first day. onViewCreated builds the adapter and asks the presenter for the group's entries,
 * which arrive through setAdapterData. Row actions come back from the adapter through
 * ExternalRvCallBack: saves and deletes go to the presenter, while add and edit requests go up to
 * the host activity through ExternalListCallBack.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.external.list;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.base.BaseFragment;
import com.bratezo.cmisattendance.data.local.model.DaysModel;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivity;
import com.bratezo.cmisattendance.module.takeattendance.di.TakeAttendanceComponent;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.adapter.ExternalListAdapter;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp.ExternalListFragmentView;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp.ExternalListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExternalListFragment extends BaseFragment implements ExternalListFragmentView, ExternalListAdapter.ExternalRvCallBack {

    /**
     * Argument keys shared by newInstance and onCreateView; both sides must use the same strings
     * or the values read back as null.
     */
    private static final String KEY_GROUP_ATTENDANCE = "group_attendance";
    private static final String KEY_DAYS_ATTENDANCE = "group_day";

    @Inject
    ExternalListPresenter<ExternalListFragmentView> mPresenter;

    @BindView(R.id.list_external_add_fab)
    FloatingActionButton mAddFab;
    @BindView(R.id.fragment_external_attendance_spinner)
    AppCompatSpinner mDaySpinner;
    @BindView(R.id.list_external_fragment_rv)
    RecyclerView mExternalRv;

    /**
     * Created only in onViewCreated, so it is still null while onCreateView runs; setDay checks
     * for that.
     */
    ExternalListAdapter externalListAdapter;
    TakeAttendanceComponent attendanceComponent;
    ExpectedData expectedData;
    /**
     * Replaced by the list from the arguments in onCreateView; the empty list here is only the
     * value before that.
     */
    List<DaysModel> mDaysList = new ArrayList<>();
    @BindView(R.id.day_text)
    TextView mDayTv;
    /**
     * Set only when the host is a TakeAttendanceActivity, otherwise it stays null.
     */
    ExternalListCallBack mCallBack;
    /**
     * The selected day as the string stored in an entry's present days, which is one more than the
     * model's day number.
     */
    String day;

    /**
     * Puts the group and the day list into the arguments bundle, which onCreateView reads back
     * with the same keys; the list has to be an ArrayList for putParcelableArrayList.
     */
    public static ExternalListFragment newInstance(ExpectedData expectedData, ArrayList<DaysModel> daysModels) {
        ExternalListFragment fragment = new ExternalListFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_GROUP_ATTENDANCE, expectedData);
        args.putParcelableArrayList(KEY_DAYS_ATTENDANCE, daysModels);
        fragment.setArguments(args);
        return fragment;
    }

    public void setmCallBack(ExternalListCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Reloads the current group's entries, and does nothing while the presenter is not injected;
     * expectedData must already have been read in onCreateView.
     */
    public void getAllExternalData() {
        if (mPresenter != null) {
            mPresenter.getAllExternalData(expectedData.getAttendance_id());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity serves as the callback for add and edit requests.
        if (context instanceof TakeAttendanceActivity) {
            TakeAttendanceActivity activity = (TakeAttendanceActivity) context;
            setmCallBack(activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_external_fragment, container, false);
        // Injection and view binding must come first, because setDayForFragment below writes to
        // mDayTv.
        initializeDependency(view);

        //Get Data from activity
        expectedData = getArguments().getParcelable(KEY_GROUP_ATTENDANCE);
        // The day list must hold at least one entry: the first one is selected next, and an empty
        // list throws there.
        mDaysList = getArguments().getParcelableArrayList(KEY_DAYS_ATTENDANCE);
        setDaysSpinner();

        //Start with the first day in the list
        setDayForFragment(mDaysList.get(0));

        // Tapping the day label opens the chooser over the same list that came in the arguments.
        mDayTv.setOnClickListener(view1 -> openSelectDayDialog(mDaysList));

        if (mPresenter != null) {
            mPresenter.getAllExternalData(expectedData.getAttendance_id());
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so entries changed while the fragment was in the background are
        // loaded again.
        getAllExternalData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The add button only forwards the request to the host; nothing is added in this fragment.
        mAddFab.setOnClickListener(view1 -> {
            if (mCallBack != null) {
                mCallBack.onAddExternalButtonClicked();
            }
        });
        // The adapter starts with an empty list and is filled when the presenter answers through
        // setAdapterData.
        setUpAdapter();
        mPresenter.getAllExternalData(expectedData.getAttendance_id());
    }

    private void setUpAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mExternalRv.setLayoutManager(layoutManager);
        externalListAdapter = new ExternalListAdapter(new ArrayList<>(), this);
        mExternalRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mExternalRv.setAdapter(externalListAdapter);
    }

    private void initializeDependency(View view) {
        // Expects the host to be a TakeAttendanceActivity; the cast throws for any other host.
        // When the component is null, neither injection nor view binding happens.
        attendanceComponent = ((TakeAttendanceActivity) getActivity()).getAttendanceComponent();
        if (attendanceComponent != null) {
            attendanceComponent.inject(this);
            // The presenter can receive its view only after injection has created it.
            mPresenter.onAttach(this);
            setUnBinder(ButterKnife.bind(this, view));
        }
    }

    @Override
    public void initialize() {

    }

    @Override
    protected void setUp(View view) {

    }

    private void setDaysSpinner() {
    }

    /**
     * Lists the days in a dialog, each labelled by its toString. Tapping an item selects that day
     * and closes the dialog; cancel just dismisses it.
     */
    private void openSelectDayDialog(List<DaysModel> daysModels) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Day");
        ArrayAdapter<DaysModel> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item);
        for (DaysModel daysModel : daysModels) {
            arrayAdapter.add(daysModel);
        }

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DaysModel daysModel = arrayAdapter.getItem(which);
                setDayForFragment(daysModel);
            }
        });

        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }


    /**
     * Shows the day's label and stores its number plus one as the day string. For example, a
     * DaysModel whose getDayName returns 0 becomes day "1", which each row then looks for in its
     * present days list.
     */
    private void setDayForFragment(DaysModel daysModel) {
        int day = daysModel.getDayName();
        mDayTv.setText(daysModel.toString());
        setDay(String.valueOf((day + 1)));
    }

    @Override
    public void setAdapterData(List<ExternalData> externalData) {
        // An empty result only clears the rows. Otherwise the stored day is handed to the adapter
        // before the rows, so their checkboxes are worked out for that day.
        if (externalData.size() == 0) {
            externalListAdapter.setData(new ArrayList<>());
        } else {
            final TakeAttendanceActivity activity = (TakeAttendanceActivity) getActivity();
            externalListAdapter.setDay(day);
            externalListAdapter.setData(externalData);
        }

    }

    @Override
    public void setDay(String day) {
        // Kept even while there is no adapter yet, so setAdapterData can pass it in later.
        this.day = day;
        if (externalListAdapter != null) {
            externalListAdapter.setDay(day);
            // Redraws all rows so their checkboxes match the new day.
            externalListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateExternalAttendance(ExternalData externalData) {
        // Editing is left to the host activity and needs mCallBack to be set.
        mCallBack.onEditExternalClicked(externalData);
    }

    @Override
    public void deleteExternalAttendance(ExternalData externalData) {
        // Deletion goes straight to the presenter; the adapter's list is not changed here.
        mPresenter.deleteExternalData(externalData);
    }


    @Override
    public void insertExternalAttendance(ExternalData externalData, int position) {
        // The presenter saves the changed entry; position is the row to refresh later through
        // notifyDataChanged.
        mPresenter.insertExternalData(externalData, position);
    }

    @Override
    public void notifyDataChanged(int position) {
        // Redraws only the saved row. Rebinding it restores full opacity and recomputes the
        // checkbox from the entry's present days.
        externalListAdapter.notifyItemChanged(position);
    }

    /**
     * Implemented by the host activity, which is set in onAttach, for the actions this fragment
     * passes on.
     */
    public interface ExternalListCallBack {
        void onAddExternalButtonClicked();

        void onEditExternalClicked(ExternalData externalData);
    }
}
