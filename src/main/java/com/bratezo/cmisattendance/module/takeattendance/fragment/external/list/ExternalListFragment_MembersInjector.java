/*
 * Fills ExternalListFragment's mPresenter field from a provider that is held for the injector's
 * whole life. The component calls injectMembers when the fragment is injected.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.external.list;

import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp.ExternalListFragmentView;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp.ExternalListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter into ExternalListFragment from the provider it was built with.
 */
public final class ExternalListFragment_MembersInjector implements MembersInjector<ExternalListFragment> {
  /**
   * A provider is held rather than a presenter, so each injectMembers call fetches its own value
   * through get().
   */
  private final Provider<ExternalListPresenter<ExternalListFragmentView>> mPresenterProvider;

  public ExternalListFragment_MembersInjector(Provider<ExternalListPresenter<ExternalListFragmentView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExternalListFragment> create(
      Provider<ExternalListPresenter<ExternalListFragmentView>> mPresenterProvider) {
    return new ExternalListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExternalListFragment instance) {
    // The provider is asked before the field is written, so a null instance fails with a
    // NullPointerException only after get() has already run.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ExternalListFragment instance, ExternalListPresenter<ExternalListFragmentView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
