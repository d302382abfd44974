/*
 * Supplies HouseholdPresenterImpl instances to Dagger for any view type V. Four Providers, one per
 * constructor argument, are stored once and resolved again on every get(). The type parameter only
 * fixes the presenter's view type and plays no part at runtime.
 */
package com.bratezo.cmisattendance.module.dashboard.household.mvp;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HouseholdPresenterImpl_Factory<V extends HouseholdView> implements Factory<HouseholdPresenterImpl<V>> {
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Each presenter gets whatever CompositeDisposable this provider yields. Presenters share
   * subscriptions only if the provider hands out the same instance each time.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<UserSessionPrefs> userSessionPrefsProvider;

  public HouseholdPresenterImpl_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<UserSessionPrefs> userSessionPrefsProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userSessionPrefsProvider = userSessionPrefsProvider;
  }

  /**
   * Resolves the providers in constructor order (scheduler, disposable, repository, prefs) and
   * builds a new presenter on each call.
   */
  @Override
  public HouseholdPresenterImpl<V> get() {
    return new HouseholdPresenterImpl<V>(schedulerProvider.get(), compositeDisposableProvider.get(), dataRepositoryProvider.get(), userSessionPrefsProvider.get());
  }

  /**
   * A static wrapper over the constructor; the caller picks V at the call site.
   */
  public static <V extends HouseholdView> HouseholdPresenterImpl_Factory<V> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<UserSessionPrefs> userSessionPrefsProvider) {
    return new HouseholdPresenterImpl_Factory<V>(schedulerProvider, compositeDisposableProvider, dataRepositoryProvider, userSessionPrefsProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies, skipping the providers.
   */
  public static <V extends HouseholdView> HouseholdPresenterImpl<V> newHouseholdPresenterImpl(
      SchedulerProvider schedulerProvider, CompositeDisposable disposable,
      DataRepository dataRepository, UserSessionPrefs prefs) {
    return new HouseholdPresenterImpl<V>(schedulerProvider, disposable, dataRepository, prefs);
  }
}
