/*
 * Sets LoginActivity's presenter field. injectMembers takes one presenter from the stored provider
 * and passes it to the static injectMPresenter, which DaggerLoginComponent also calls directly
 * with its memoized presenter.
 */
package com.bratezo.cmisattendance.module.login.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter into LoginActivity from the provider it was built with.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter<LoginView>> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter<LoginView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter<LoginView>> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each call queries the provider anew.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LoginActivity instance, LoginPresenter<LoginView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
