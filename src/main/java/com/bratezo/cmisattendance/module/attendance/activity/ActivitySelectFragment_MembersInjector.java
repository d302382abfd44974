/*
 * Dagger members injector that fills the presenter field of an ActivitySelectFragment with a value
 * from the provider it was created with.
 */
package com.bratezo.cmisattendance.module.attendance.activity;

import com.bratezo.cmisattendance.module.attendance.activity.mvp.ActivitySelectPresenter;
import com.bratezo.cmisattendance.module.attendance.activity.mvp.ActivitySelectView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the presenter field directly, so that field must stay visible within this package.
 */
public final class ActivitySelectFragment_MembersInjector implements MembersInjector<ActivitySelectFragment> {
  private final Provider<ActivitySelectPresenter<ActivitySelectView>> mPresenterProvider;

  public ActivitySelectFragment_MembersInjector(
      Provider<ActivitySelectPresenter<ActivitySelectView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ActivitySelectFragment> create(
      Provider<ActivitySelectPresenter<ActivitySelectView>> mPresenterProvider) {
    return new ActivitySelectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ActivitySelectFragment instance) {
    // Each injection takes a new value from the provider; whether that is a new presenter depends
    // on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a component can hand over a presenter it already holds without building an
   * injector.
   */
  public static void injectMPresenter(ActivitySelectFragment instance,
      ActivitySelectPresenter<ActivitySelectView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
