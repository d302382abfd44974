/*
 * Dagger MembersInjector for WardSelectFragment. It keeps a provider of the presenter, and each
 * injectMembers call takes one instance from it and writes it straight into the fragment's
 * package-visible mPresenter field, which is why that field cannot be private.
 */
package com.bratezo.cmisattendance.module.attendance.wardselect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WardSelectFragment_MembersInjector implements MembersInjector<WardSelectFragment> {
  private final Provider<WardSelectPresenter<WardSelectView>> mPresenterProvider;

  public WardSelectFragment_MembersInjector(
      Provider<WardSelectPresenter<WardSelectView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WardSelectFragment> create(
      Provider<WardSelectPresenter<WardSelectView>> mPresenterProvider) {
    return new WardSelectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WardSelectFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WardSelectFragment instance,
      WardSelectPresenter<WardSelectView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
