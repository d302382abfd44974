/*
 * Sets TakeAttendanceActivity's presenter field. injectMembers takes a presenter from the stored
 * provider and passes it to the static injectMPresenter, which DaggerTakeAttendanceComponent calls
 * directly with a freshly built presenter.
 */
package com.bratezo.cmisattendance.module.takeattendance;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter into TakeAttendanceActivity from the provider it was built with.
 */
public final class TakeAttendanceActivity_MembersInjector implements MembersInjector<TakeAttendanceActivity> {
  private final Provider<TakeAttendancePresenter<TakeAttendanceView>> mPresenterProvider;

  public TakeAttendanceActivity_MembersInjector(Provider<TakeAttendancePresenter<TakeAttendanceView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TakeAttendanceActivity> create(
      Provider<TakeAttendancePresenter<TakeAttendanceView>> mPresenterProvider) {
    return new TakeAttendanceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TakeAttendanceActivity instance) {
    // Each call asks the provider again, so a second injection overwrites the field.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TakeAttendanceActivity instance, TakeAttendancePresenter<TakeAttendanceView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
