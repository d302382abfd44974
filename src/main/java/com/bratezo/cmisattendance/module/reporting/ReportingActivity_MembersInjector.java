/*
 * Fills ReportingActivity's presenter field from a Provider: injectMembers takes an instance from
 * the provider on each call and hands it to injectMPresenter, which assigns the field directly, so
 * that field must stay visible within the package.
 */
package com.bratezo.cmisattendance.module.reporting;

import com.bratezo.cmisattendance.module.reporting.mvp.ReportingPresenter;
import com.bratezo.cmisattendance.module.reporting.mvp.ReportingView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportingActivity_MembersInjector implements MembersInjector<ReportingActivity> {
  private final Provider<ReportingPresenter<ReportingView>> mPresenterProvider;

  public ReportingActivity_MembersInjector(
      Provider<ReportingPresenter<ReportingView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReportingActivity> create(
      Provider<ReportingPresenter<ReportingView>> mPresenterProvider) {
    return new ReportingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReportingActivity instance) {
    // Whether each call yields the same presenter depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReportingActivity instance,
      ReportingPresenter<ReportingView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
