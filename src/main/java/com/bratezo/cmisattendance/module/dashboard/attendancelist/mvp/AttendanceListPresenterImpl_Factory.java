/*
 * Creates AttendanceListPresenterImpl instances from four providers, one per constructor argument.
 * get() asks each provider for a value on every call, so each call builds a new presenter. Whether
 * the scheduler provider, disposable container, repository and session prefs it receives are
 * shared depends on those providers. The two static methods give the same results without keeping
 * a factory: create wraps providers, and newAttendanceListPresenterImpl takes ready values.
 */
package com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Generic in V, so one factory class serves any view type that extends AttendanceListView.
 */
public final class AttendanceListPresenterImpl_Factory<V extends AttendanceListView> implements Factory<AttendanceListPresenterImpl<V>> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<UserSessionPrefs> userSessionPrefsProvider;

  public AttendanceListPresenterImpl_Factory(Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<DataRepository> dataRepositoryProvider, Provider<UserSessionPrefs> userSessionPrefsProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userSessionPrefsProvider = userSessionPrefsProvider;
  }

  @Override
  public AttendanceListPresenterImpl<V> get() {
    // The argument order matches the presenter constructor: scheduler provider, disposables,
    // repository, session prefs.
    return new AttendanceListPresenterImpl<V>(schedulerProvider.get(), compositeDisposableProvider.get(), dataRepositoryProvider.get(), userSessionPrefsProvider.get());
  }

  public static <V extends AttendanceListView> AttendanceListPresenterImpl_Factory<V> create(Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<DataRepository> dataRepositoryProvider, Provider<UserSessionPrefs> userSessionPrefsProvider) {
    return new AttendanceListPresenterImpl_Factory<V>(schedulerProvider, compositeDisposableProvider, dataRepositoryProvider, userSessionPrefsProvider);
  }

  /**
   * Builds a presenter directly from values already obtained, with no provider lookups.
   */
  public static <V extends AttendanceListView> AttendanceListPresenterImpl<V> newAttendanceListPresenterImpl(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, DataRepository dataRepository, UserSessionPrefs userSessionPrefs) {
    return new AttendanceListPresenterImpl<V>(schedulerProvider, compositeDisposable, dataRepository, userSessionPrefs);
  }
}
