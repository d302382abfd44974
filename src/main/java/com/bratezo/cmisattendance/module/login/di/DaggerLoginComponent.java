/*
 * Builds the login screen's object graph. The Builder collects a required ApplicationComponent and
 * a defaulted LoginModule, initialize wires a single presenter provider, and inject(LoginActivity)
 * writes a presenter from that provider into the activity. The presenter is built from four
 * application-level dependencies, and each is null-checked when the presenter is first requested.
 */
package com.bratezo.cmisattendance.module.login.di;

import com.bratezo.cmisattendance.di.component.ApplicationComponent;
import com.bratezo.cmisattendance.module.login.mvp.LoginActivity;
import com.bratezo.cmisattendance.module.login.mvp.LoginActivity_MembersInjector;
import com.bratezo.cmisattendance.module.login.mvp.LoginPresenter;
import com.bratezo.cmisattendance.module.login.mvp.LoginPresenterImpl;
import com.bratezo.cmisattendance.module.login.mvp.LoginView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the style of Dagger's generated components (no annotation processor runs).
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginPresenter<LoginView>> provideLoginPresenterProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final ApplicationComponent ac = builder.applicationComponent;
    final LoginModule module = builder.loginModule;
    // DoubleCheck memoizes the lambda, so the presenter and its four dependencies are created on
    // the first get() only, and every later injection through this component receives that same
    // instance. The application component is therefore not consulted until the first inject call.
    this.provideLoginPresenterProvider = DoubleCheck.provider(() -> module.provideLoginPresenter(
        new LoginPresenterImpl<LoginView>(
            Preconditions.checkNotNull(ac.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getDataRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getUserSessionPrefs(), "Cannot return null from a non-@Nullable component method"))));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMPresenter(instance, provideLoginPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException at once rather than at build time.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * LoginModule has a no-argument constructor, so a missing one is defaulted. A missing
     * ApplicationComponent has no default, and build() fails with IllegalStateException.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }
  }
}
