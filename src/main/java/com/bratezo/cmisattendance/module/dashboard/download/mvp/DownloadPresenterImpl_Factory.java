/*
 * Supplies DownloadPresenterImpl instances to the dependency graph. create() wraps four providers,
 * and get() pulls one value from each and passes them to the presenter's constructor in a fixed
 * order: schedulers, disposables, repository, session prefs. newDownloadPresenterImpl skips the
 * providers for callers that already hold the four values. The type parameter V only fixes the
 * view type the presenter is typed for; no view is touched here.
 */
package com.bratezo.cmisattendance.module.dashboard.download.mvp;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get(), taking each dependency from its provider at that moment.
 */
public final class DownloadPresenterImpl_Factory<V extends DownloadMVP.View> implements Factory<DownloadPresenterImpl<V>> {
  /**
   * Each of the four provider fields is read only inside get(), so whatever a provider returns at
   * that call, scoped or fresh, is what the presenter receives.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<UserSessionPrefs> userSessionPrefsProvider;

  public DownloadPresenterImpl_Factory(Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<DataRepository> dataRepositoryProvider, Provider<UserSessionPrefs> userSessionPrefsProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userSessionPrefsProvider = userSessionPrefsProvider;
  }

  @Override
  public DownloadPresenterImpl<V> get() {
    // Argument order must match DownloadPresenterImpl's constructor; if any provider throws, get()
    // throws and no presenter is built.
    return new DownloadPresenterImpl<V>(schedulerProvider.get(), compositeDisposableProvider.get(), dataRepositoryProvider.get(), userSessionPrefsProvider.get());
  }

  public static <V extends DownloadMVP.View> DownloadPresenterImpl_Factory<V> create(Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<DataRepository> dataRepositoryProvider, Provider<UserSessionPrefs> userSessionPrefsProvider) {
    return new DownloadPresenterImpl_Factory<V>(schedulerProvider, compositeDisposableProvider, dataRepositoryProvider, userSessionPrefsProvider);
  }

  /**
   * Builds directly from ready values with no provider involved, so two calls give two separate
   * presenters.
   */
  public static <V extends DownloadMVP.View> DownloadPresenterImpl<V> newDownloadPresenterImpl(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, DataRepository dataRepository, UserSessionPrefs userSessionPrefs) {
    return new DownloadPresenterImpl<V>(schedulerProvider, compositeDisposable, dataRepository, userSessionPrefs);
  }
}
