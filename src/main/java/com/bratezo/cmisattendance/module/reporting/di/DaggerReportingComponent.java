/*
 * Builds the reporting screen's injector. The Builder requires an ApplicationComponent. initialize
 * wraps four of its getters in null-checking providers and hands them to
 * ReportingPresenterImpl_Factory, and inject(ReportingActivity) sets the activity's presenter from
 * that factory. No module is involved, and the presenter's view type is fixed to ReportingView.
 */
package com.bratezo.cmisattendance.module.reporting.di;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.di.component.ApplicationComponent;
import com.bratezo.cmisattendance.module.reporting.ReportingActivity;
import com.bratezo.cmisattendance.module.reporting.ReportingActivity_MembersInjector;
import com.bratezo.cmisattendance.module.reporting.mvp.ReportingPresenterImpl_Factory;
import com.bratezo.cmisattendance.module.reporting.mvp.ReportingView;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Written by hand in the style of Dagger's generated components (no annotation processor runs).
 * The presenter is unscoped: each injection builds a new one with its own CompositeDisposable.
 */
public final class DaggerReportingComponent implements ReportingComponent {
  /**
   * Held as the concrete factory; only its get() is used.
   */
  private ReportingPresenterImpl_Factory<ReportingView> reportingPresenterImplProvider;

  private DaggerReportingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final ApplicationComponent ac = builder.applicationComponent;
    // These lambdas defer each getter call until the factory's get(), so the application component
    // is read at injection time, not at build time. A null from any getter throws
    // NullPointerException with the given message.
    Provider<SchedulerProvider> getSchedulerProvider = () -> Preconditions.checkNotNull(ac.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    Provider<CompositeDisposable> getCompositeDisposableProvider = () -> Preconditions.checkNotNull(ac.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method");
    Provider<DataRepository> getDataRepositoryProvider = () -> Preconditions.checkNotNull(ac.getDataRepository(), "Cannot return null from a non-@Nullable component method");
    Provider<UserSessionPrefs> getUserSessionPrefsProvider = () -> Preconditions.checkNotNull(ac.getUserSessionPrefs(), "Cannot return null from a non-@Nullable component method");
    this.reportingPresenterImplProvider = ReportingPresenterImpl_Factory.create(getSchedulerProvider, getCompositeDisposableProvider, getDataRepositoryProvider, getUserSessionPrefsProvider);
  }

  @Override
  public void inject(ReportingActivity activity) {
    injectReportingActivity(activity);
  }

  private ReportingActivity injectReportingActivity(ReportingActivity instance) {
    // Calling inject twice on one activity replaces its presenter with a newly built one.
    ReportingActivity_MembersInjector.injectMPresenter(instance, reportingPresenterImplProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The application component has no default, so build() fails fast with IllegalStateException
     * instead of leaving null to fail inside the provider lambdas at injection.
     */
    public ReportingComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReportingComponent(this);
    }
  }
}
