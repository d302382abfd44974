/*
 * Lets the user pick an ActivityModel for a project from a searchable list. On view creation it
 * injects itself from the host AttendanceActivity's component, attaches the presenter and binds
 * views. It then builds the adapter, wires the SearchView to the adapter's filter and asks the
 * presenter for the project's activities, which come back through setAdapter. Tapping a row stores
 * the model on the host activity and pops the back stack to the screen that opened this one.
 */
package com.bratezo.cmisattendance.module.attendance.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.base.BaseFragment;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;
import com.bratezo.cmisattendance.module.attendance.AttendanceActivity;
import com.bratezo.cmisattendance.module.attendance.activity.mvp.ActivitySelectPresenter;
import com.bratezo.cmisattendance.module.attendance.activity.mvp.ActivitySelectView;
import com.bratezo.cmisattendance.module.attendance.di.AttendanceComponent;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ActivitySelectFragment extends BaseFragment implements ActivitySelectView {

  private static final String KEY_PROJECT = "key_project";
  public static final String TAG = ActivitySelectFragment.class.getSimpleName();
  @BindView(R.id.activity_select_rv) RecyclerView mActivityRv;
  @BindView(R.id.activity_search) SearchView mSearch;
  @Inject ActivitySelectPresenter<ActivitySelectView> mPresenter;
  private AttendanceComponent attendanceComponent;
  ActivitySelectAdapter activitySelectAdapter;

  /**
   * The project is kept in the arguments so it survives re-creation; onCreateView reads it back.
   */
  public static ActivitySelectFragment newInstance(String project) {
    Bundle args = new Bundle();
    args.putString(KEY_PROJECT, project);
    ActivitySelectFragment fragment = new ActivitySelectFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_activity_select, container, false);
    // Binding happens inside initializeDependency, so initializeAdapter and setUp, which use
    // mActivityRv and mSearch, must come after it.
    initializeDependency(view);
    initializeAdapter();
    setUp(view);
    // getArguments() is non-null only when the fragment was built through newInstance.
    mPresenter.getActivityList(getArguments().getString(KEY_PROJECT));
    // setIconified(false) expands the search box at once, and requestFocusFromTouch puts focus in
    // it so typing starts filtering without a tap.
    mSearch.setIconifiedByDefault(true);
    mSearch.setFocusable(true);
    mSearch.setIconified(false);
    mSearch.requestFocusFromTouch();
    return view;
  }

  private void initializeAdapter() {
    // Starts empty; rows arrive later through setAdapter.
    activitySelectAdapter = new ActivitySelectAdapter(new ArrayList<>(),
        new ActivitySelectAdapter.OnItemClickListener() {
          @Override public void getActivityModel(ActivityModel activityModel) {
           // The instanceof check skips the pick when the fragment is detached, since
           // getActivity() is then null, or hosted elsewhere; popBackStack undoes the transaction
           // that opened this fragment.
           if (getActivity() instanceof AttendanceActivity) {
             ((AttendanceActivity)getActivity()).setActivityModel(activityModel);
             getActivity().getSupportFragmentManager().popBackStack();
           }
          }
        });
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    mActivityRv.setLayoutManager(linearLayoutManager);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(mActivityRv.getContext(), linearLayoutManager.getOrientation());
    mActivityRv.addItemDecoration(dividerItemDecoration);
    mActivityRv.setAdapter(activitySelectAdapter);
  }

  private void initializeDependency(View view) {
    // Injection, presenter attachment and view binding all take place only when the host's
    // component is non-null.
    attendanceComponent = ((AttendanceActivity)getActivity()).getAttendanceComponent();
    if (attendanceComponent != null) {
      attendanceComponent.inject(this);
      mPresenter.onAttach(this);
      setUnBinder(ButterKnife.bind(this, view));
    }
  }

  @Override public void initialize() {

  }

  @Override protected void setUp(View view) {
    mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        // Each text change filters off the main thread; returning false leaves the SearchView's
        // default handling in place.
        activitySelectAdapter.getFilter().filter(newText);
        return false;
      }
    });
  }

  @Override
  public void openWardSelectFragment(ActivityModel activityModel) {
    // Swaps this list for the ward list without adding a back-stack entry.
    getActivity().getSupportFragmentManager().beginTransaction()
        .replace(R.id.attendance_container, WardSelectFragment.newInstance(), WardSelectFragment.TAG)
        .commit();
  }

  @Override
  public void setAdapter(List<ActivityModel> activityList) {
    activitySelectAdapter.setAdapter(activityList);
  }
}
