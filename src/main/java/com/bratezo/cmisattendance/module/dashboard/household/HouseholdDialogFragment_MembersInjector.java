/*
 * Injects HouseholdDialogFragment's presenter field: injectMembers asks the stored provider for a
 * presenter and hands it to the static injectMPresenter, which writes the package-visible field
 * directly.
 */
package com.bratezo.cmisattendance.module.dashboard.household;

import com.bratezo.cmisattendance.module.dashboard.household.mvp.HouseholdPresenter;
import com.bratezo.cmisattendance.module.dashboard.household.mvp.HouseholdView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter into HouseholdDialogFragment from the provider it was built with.
 */
public final class HouseholdDialogFragment_MembersInjector implements MembersInjector<HouseholdDialogFragment> {
  private final Provider<HouseholdPresenter<HouseholdView>> mPresenterProvider;

  public HouseholdDialogFragment_MembersInjector(Provider<HouseholdPresenter<HouseholdView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HouseholdDialogFragment> create(
      Provider<HouseholdPresenter<HouseholdView>> mPresenterProvider) {
    return new HouseholdDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HouseholdDialogFragment instance) {
    // The provider is queried on each call, so injecting the same fragment twice replaces the
    // field with whatever the provider returns then.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so that a caller already holding a presenter can set the field without a provider.
   */
  public static void injectMPresenter(HouseholdDialogFragment instance,
      HouseholdPresenter<HouseholdView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
