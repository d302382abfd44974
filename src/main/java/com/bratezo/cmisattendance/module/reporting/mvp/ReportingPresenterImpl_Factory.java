/*
 * Builds ReportingPresenterImpl for Dagger from four providers, one for each constructor
 * dependency. create wraps the providers in a factory, and each get() asks every provider for a
 * value and builds a new presenter, so whether instances are shared depends on how the providers
 * are scoped. newReportingPresenterImpl skips the providers and builds from ready instances.
 */
package com.bratezo.cmisattendance.module.reporting.mvp;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ReportingPresenterImpl_Factory<V extends ReportingView>
    implements Factory<ReportingPresenterImpl<V>> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<UserSessionPrefs> userSessionPrefsProvider;

  public ReportingPresenterImpl_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<UserSessionPrefs> userSessionPrefsProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userSessionPrefsProvider = userSessionPrefsProvider;
  }

  @Override
  public ReportingPresenterImpl<V> get() {
    // Each call constructs a fresh presenter, pulling the providers in constructor parameter
    // order.
    return new ReportingPresenterImpl<>(
        schedulerProvider.get(),
        compositeDisposableProvider.get(),
        dataRepositoryProvider.get(),
        userSessionPrefsProvider.get());
  }

  public static <V extends ReportingView> ReportingPresenterImpl_Factory<V> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<UserSessionPrefs> userSessionPrefsProvider) {
    return new ReportingPresenterImpl_Factory<>(
        schedulerProvider,
        compositeDisposableProvider,
        dataRepositoryProvider,
        userSessionPrefsProvider);
  }

  /**
   * Builds the presenter directly from supplied instances, for callers that already hold the
   * dependencies.
   */
  public static <V extends ReportingView> ReportingPresenterImpl<V> newReportingPresenterImpl(
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable,
      DataRepository dataRepository,
      UserSessionPrefs userSessionPrefs) {
    return new ReportingPresenterImpl<>(
        schedulerProvider, compositeDisposable, dataRepository, userSessionPrefs);
  }
}
