/*
 * Builds HouseholdInteractor instances for Dagger: it keeps one Provider per constructor argument,
 * and on each get() it asks every provider for a value and passes the values to the constructor in
 * order.
 */
package com.bratezo.cmisattendance.module.dashboard.household.mvp;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.network.ApiInterface;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HouseholdInteractor_Factory implements Factory<HouseholdInteractor> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<UserSessionPrefs> userSessionPrefsProvider;

  public HouseholdInteractor_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<UserSessionPrefs> userSessionPrefsProvider) {
    this.schedulerProvider = schedulerProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.userSessionPrefsProvider = userSessionPrefsProvider;
  }

  /**
   * Creates a new interactor on every call. Whether the dependencies are shared or fresh depends
   * on what each provider returns, not on this factory.
   */
  @Override
  public HouseholdInteractor get() {
    return new HouseholdInteractor(schedulerProvider.get(), apiInterfaceProvider.get(), userSessionPrefsProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor. It wraps the three providers without
   * resolving any of them yet.
   */
  public static HouseholdInteractor_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<UserSessionPrefs> userSessionPrefsProvider) {
    return new HouseholdInteractor_Factory(schedulerProvider, apiInterfaceProvider, userSessionPrefsProvider);
  }

  /**
   * Skips the providers and builds an interactor directly from dependencies the caller has already
   * resolved.
   */
  public static HouseholdInteractor newHouseholdInteractor(
      SchedulerProvider schedulerProvider, ApiInterface apiInterface, UserSessionPrefs prefs) {
    return new HouseholdInteractor(schedulerProvider, apiInterface, prefs);
  }
}
