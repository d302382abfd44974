/*
 * Supplies MainActivity's presenter from a Provider. Each injectMembers call takes one instance
 * from provider.get() and assigns it straight to the package-visible mPresenter field, which this
 * class can reach because it shares the package.
 */
package com.bratezo.cmisattendance.module.dashboard;

import com.bratezo.cmisattendance.module.dashboard.download.mvp.DownloadMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DownloadMVP.DwnPresenter<DownloadMVP.View>> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<DownloadMVP.DwnPresenter<DownloadMVP.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DownloadMVP.DwnPresenter<DownloadMVP.View>> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Whether this returns a new or shared presenter depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MainActivity instance,
      DownloadMVP.DwnPresenter<DownloadMVP.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
