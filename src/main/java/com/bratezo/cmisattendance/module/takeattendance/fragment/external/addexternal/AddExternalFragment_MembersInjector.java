/*
 * Fills AddExternalFragment's mPresenter. The component passes in a provider once through create,
 * and every injectMembers call reads a presenter from it and assigns the field.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal;

import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp.AddExternalPresenter;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp.AddExternalView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter into AddExternalFragment from the provider it was built with.
 */
public final class AddExternalFragment_MembersInjector implements MembersInjector<AddExternalFragment> {
  private final Provider<AddExternalPresenter<AddExternalView>> mPresenterProvider;

  public AddExternalFragment_MembersInjector(Provider<AddExternalPresenter<AddExternalView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddExternalFragment> create(
      Provider<AddExternalPresenter<AddExternalView>> mPresenterProvider) {
    return new AddExternalFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddExternalFragment instance) {
    // The fragment must already exist. The new presenter replaces whatever mPresenter held, so
    // injecting twice leaves only the second one.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so the field can be set without a provider. It writes a package-visible field, so the
   * fragment must stay in this package.
   */
  public static void injectMPresenter(AddExternalFragment instance, AddExternalPresenter<AddExternalView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
