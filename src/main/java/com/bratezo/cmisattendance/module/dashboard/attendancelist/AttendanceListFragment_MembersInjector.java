/*
 * Fills an AttendanceListFragment's injected fields with a presenter and a list adapter. Each
 * injectMembers call asks both providers for an instance and writes it directly into the
 * fragment's package-visible fields, so those fields cannot be private. Whether repeated calls get
 * new or shared objects depends on the providers passed in at construction.
 */
package com.bratezo.cmisattendance.module.dashboard.attendancelist;

import com.bratezo.cmisattendance.module.dashboard.attendancelist.adapter.AttendanceListAdapter;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp.AttendanceListPresenter;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp.AttendanceListView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceListFragment_MembersInjector implements MembersInjector<AttendanceListFragment> {
  private final Provider<AttendanceListPresenter<AttendanceListView>> mPresenterProvider;

  private final Provider<AttendanceListAdapter> mAttendanceListAdapterProvider;

  public AttendanceListFragment_MembersInjector(Provider<AttendanceListPresenter<AttendanceListView>> mPresenterProvider, Provider<AttendanceListAdapter> mAttendanceListAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAttendanceListAdapterProvider = mAttendanceListAdapterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AttendanceListFragment> create(Provider<AttendanceListPresenter<AttendanceListView>> mPresenterProvider, Provider<AttendanceListAdapter> mAttendanceListAdapterProvider) {
    return new AttendanceListFragment_MembersInjector(mPresenterProvider, mAttendanceListAdapterProvider);
  }

  @Override
  public void injectMembers(AttendanceListFragment instance) {
    // The presenter is set before the adapter; the fragment uses neither until the inject call has
    // returned.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAttendanceListAdapter(instance, mAttendanceListAdapterProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector instance.
   */
  public static void injectMPresenter(AttendanceListFragment instance,
      AttendanceListPresenter<AttendanceListView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAttendanceListAdapter(AttendanceListFragment instance,
      AttendanceListAdapter mAttendanceListAdapter) {
    instance.mAttendanceListAdapter = mAttendanceListAdapter;
  }
}
