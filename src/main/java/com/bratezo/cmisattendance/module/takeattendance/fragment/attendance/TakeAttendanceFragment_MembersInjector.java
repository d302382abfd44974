/*
 * Fills TakeAttendanceFragment's mPresenter field. injectMembers asks the held provider for a
 * presenter, and the static injectMPresenter assigns it directly, so the field must not be
 * private.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.attendance;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter into TakeAttendanceFragment from the provider it was built with.
 */
public final class TakeAttendanceFragment_MembersInjector implements MembersInjector<TakeAttendanceFragment> {
  private final Provider<TakeAttendanceFragPresenter<TakeAttendanceFragmentView>> mPresenterProvider;

  public TakeAttendanceFragment_MembersInjector(Provider<TakeAttendanceFragPresenter<TakeAttendanceFragmentView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TakeAttendanceFragment> create(
      Provider<TakeAttendanceFragPresenter<TakeAttendanceFragmentView>> mPresenterProvider) {
    return new TakeAttendanceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TakeAttendanceFragment instance) {
    // Calls get() on every injection, so repeated injections may hand out different presenter
    // instances, depending on how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TakeAttendanceFragment instance, TakeAttendanceFragPresenter<TakeAttendanceFragmentView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
