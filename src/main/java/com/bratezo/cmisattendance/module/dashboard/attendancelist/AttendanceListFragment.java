/*
 * Shows the stored attendance records in a list and hands each row action to the presenter. setUp
 * gets the dependencies from the hosting activity's component, attaches this fragment as the
 * presenter's view and binds the RecyclerView. The list is then requested in onCreateView and
 * again in every onResume, and the presenter sends the result back through setAdapter. Row taps
 * come in through the adapter callback: a tap loads the record and opens the take-attendance
 * screen, while delete, upload and approve each ask for confirmation first. onDestroy stops the
 * presenter's subscriptions and detaches it.
 */
package com.bratezo.cmisattendance.module.dashboard.attendancelist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.base.BaseFragment;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.AttendanceList;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.adapter.AttendanceListAdapter;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp.AttendanceListPresenter;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp.AttendanceListView;
import com.bratezo.cmisattendance.module.dashboard.di.MainActivityComponent;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivity;

import java.util.List;

import javax.inject.Inject;

public class AttendanceListFragment extends BaseFragment implements AttendanceListView, AttendanceListAdapter.ListCallback {
    public static final String TAG = "AttendanceListFragment";

    /**
     * Set by the component's inject call in setUp and null until then, which is why onDestroy
     * checks it before use.
     */
    @Inject
    AttendanceListPresenter<AttendanceListView> mPresenter;
    @Inject
    AttendanceListAdapter mAttendanceListAdapter;

    /**
     * Taken from the hosting activity; setUp casts getActivity() to MainActivity, so any other
     * host throws a ClassCastException.
     */
    MainActivityComponent mainActivityComponent;

    @BindView(R.id.attendance_list_rv)
    RecyclerView mAttendanceListRv;


    public AttendanceListFragment() {
        // Required empty public constructor
    }


    /**
     * The arguments bundle stays empty; nothing in this class reads it.
     */
    public static AttendanceListFragment newInstance() {
        Bundle args = new Bundle();
        AttendanceListFragment fragment = new AttendanceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_attendance_list_main, container, false);
        // setUp must run before the list request so that the presenter is injected and attached
        // and the adapter is on the RecyclerView before any result arrives.
        setUp(view);
        getAttendanceList();
        return view;
    }

    @Override
    protected void setUp(View view) {
        // Injection comes before onAttach because mPresenter is null until the component fills it.
        mainActivityComponent = ((MainActivity) getActivity()).getComponent();
        if (mainActivityComponent != null) {
            mainActivityComponent.inject(this);
            mPresenter.onAttach(this);
            // ButterKnife fills mAttendanceListRv here, and the returned unbinder is passed to the
            // base class.
            setUnBinder(ButterKnife.bind(this, view));
        }

        // These lines use the bound RecyclerView and the injected adapter, so they depend on the
        // component branch above having run.
        mAttendanceListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAttendanceListRv.setAdapter(mAttendanceListAdapter);
        // The fragment registers itself so that row actions reach onItemClicked, onDeleteClicked,
        // onUploadClicked and onApprovedClicked.
        mAttendanceListAdapter.setListCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setAdapter(List<AttendanceList> attendanceArrayList) {
        mAttendanceListAdapter.setAttendanceArrayList(attendanceArrayList);
    }

    @Override
    public void deleteAttendance(List<Attendance> attendanceArrayList) {

    }

    @Override
    public void uploadAttendance() {


    }

    @Override
    public void openTakeAttendanceFragment(Attendance attendance) {
        // Only the id and the two dates are copied, and they are sent under the key
        // TakeAttendanceActivity.TAG.
        ExpectedData expectedData = new ExpectedData(attendance.getAttendance_id(),
                attendance.getStart_date(), attendance.getEnd_date());
        Intent intent = new Intent(getActivity(), TakeAttendanceActivity.class);
        intent.putExtra(TakeAttendanceActivity.TAG, expectedData);
        startActivity(intent);
    }

    @Override
    public void getAttendanceList() {
        mPresenter.getAttendanceList();
    }


    @Override
    public void openApproveDialog(int attendance_id) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only Yes acts: it asks the presenter to change the approved status, and the list
                // reloads on success. No just dismisses the dialog.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        mPresenter.changeApprovedStatus(attendance_id);

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("I accept the terms and condition and verify this record.").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();

    }

    @Override
    public void onItemClicked(int attendance_id) {

        // The presenter loads this one record and passes it back to openTakeAttendanceFragment.
        mPresenter.getAttendance(attendance_id);
    }

    @Override
    public void onDeleteClicked(int attendance_id) {
        // The activity is passed as the context the presenter builds its delete confirmation
        // dialog with.
        mPresenter.deleteAttendance(attendance_id, getActivity());
    }

    @Override
    public void onUploadClicked(int attendance_id) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

        // setCancelable(false) means Back or a touch outside does not close the dialog, so the
        // user must pick Yes or No.
        builder.setMessage(" Data will be removed, once it is uploaded. This process cannot be undone. Are you sure to upload data to OPMIS?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // If the upload succeeds, the presenter deletes the local record and then
                        // reloads the list.
                        mPresenter.uploadAttendance(attendance_id);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onApprovedClicked(int attendance_id) {
        openApproveDialog(attendance_id);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested each time the fragment returns to the foreground; with the call in
        // onCreateView, it is requested twice on first display.
        mPresenter.getAttendanceList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where setUp found no component and nothing was injected.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
            mPresenter.onDetach();
        }

    }


}
