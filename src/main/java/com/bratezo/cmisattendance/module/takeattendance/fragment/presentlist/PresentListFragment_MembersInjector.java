/*
 * Fills PresentListFragment's mPresenter from the provider passed to create. injectMembers fetches
 * a presenter and hands it to the static injectMPresenter, which assigns the field directly.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter into PresentListFragment from the provider it was built with.
 */
public final class PresentListFragment_MembersInjector implements MembersInjector<PresentListFragment> {
  private final Provider<PresentListFragPresenter<PresentListFragView>> mPresenterProvider;

  public PresentListFragment_MembersInjector(Provider<PresentListFragPresenter<PresentListFragView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PresentListFragment> create(
      Provider<PresentListFragPresenter<PresentListFragView>> mPresenterProvider) {
    return new PresentListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PresentListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PresentListFragment instance, PresentListFragPresenter<PresentListFragView> mPresenter) {
    // This is a direct field write, so mPresenter must be non-private and in this package. Nothing
    // here checks for null.
    instance.mPresenter = mPresenter;
  }
}
