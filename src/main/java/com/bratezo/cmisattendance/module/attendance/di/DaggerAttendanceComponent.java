/*
 * Builds the attendance screens' presenters from objects exposed by ApplicationComponent and
 * places them in the host activity and its two fragments. The builder collects the application
 * component, and a module if one is given, and initialize turns them into three presenter
 * providers. Each inject call takes one fresh presenter from the matching provider and hands it to
 * that screen's members injector. The calls to ac happen only when a provider's get runs, not at
 * build time, so a null from the application component shows up at injection.
 */
package com.bratezo.cmisattendance.module.attendance.di;

import com.bratezo.cmisattendance.di.component.ApplicationComponent;
import com.bratezo.cmisattendance.module.attendance.AttendanceActivity;
import com.bratezo.cmisattendance.module.attendance.AttendanceActivity_MembersInjector;
import com.bratezo.cmisattendance.module.attendance.activity.ActivitySelectFragment;
import com.bratezo.cmisattendance.module.attendance.activity.ActivitySelectFragment_MembersInjector;
import com.bratezo.cmisattendance.module.attendance.activity.mvp.ActivitySelectPresenter;
import com.bratezo.cmisattendance.module.attendance.activity.mvp.ActivitySelectPresenterImpl;
import com.bratezo.cmisattendance.module.attendance.activity.mvp.ActivitySelectView;
import com.bratezo.cmisattendance.module.attendance.mvp.AttendancePresenter;
import com.bratezo.cmisattendance.module.attendance.mvp.AttendancePresenterImpl;
import com.bratezo.cmisattendance.module.attendance.mvp.AttendanceView;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectFragment;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectFragment_MembersInjector;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectPresenter;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectPresenterImpl;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectPresenterImpl_MembersInjector;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the style of Dagger's generated components (no annotation processor runs).
 * The presenter bindings are unscoped, so each injection builds a new presenter.
 */
public final class DaggerAttendanceComponent implements AttendanceComponent {
  private Provider<AttendancePresenter<AttendanceView>> provideAttendancePresenterProvider;

  private Provider<WardSelectPresenter<WardSelectView>> provideWardSelectPresenterProvider;

  private Provider<ActivitySelectPresenter<ActivitySelectView>> provideActivitySelectPresenterProvider;

  /**
   * Private, so the only way in is Builder.build, which has already defaulted the module and
   * checked that the application component is set.
   */
  private DaggerAttendanceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's two values into finals for the lambdas to capture, so the providers hold
   * ac and module but not the builder.
   */
  private void initialize(final Builder builder) {
    final ApplicationComponent ac = builder.applicationComponent;
    final AttendanceModule module = builder.attendanceModule;
    // Each get() asks ac for the four shared dependencies again and throws NullPointerException
    // with this message if any of them is null. It then passes the new presenter through the
    // module's provide method.
    this.provideAttendancePresenterProvider = () -> module.provideAttendancePresenter(
        new AttendancePresenterImpl<AttendanceView>(
            Preconditions.checkNotNull(ac.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getDataRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getUserSessionPrefs(), "Cannot return null from a non-@Nullable component method")));
    // Besides the four common dependencies, the ward presenter takes the RxLocation in its
    // constructor. injectWardSelectPresenterImpl then sets its rxLocation field from a second
    // getRxLocation() call before the module sees the presenter.
    this.provideWardSelectPresenterProvider = () -> module.provideWardSelectPresenter(
        injectWardSelectPresenterImpl(ac, new WardSelectPresenterImpl<WardSelectView>(
            Preconditions.checkNotNull(ac.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getDataRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getUserSessionPrefs(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getRxLocation(), "Cannot return null from a non-@Nullable component method"))));
    this.provideActivitySelectPresenterProvider = () -> module.provideActivitySelectPresenter(
        new ActivitySelectPresenterImpl<ActivitySelectView>(
            Preconditions.checkNotNull(ac.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getDataRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(ac.getUserSessionPrefs(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Field-injection step for the ward presenter: it runs after the constructor and returns the
   * same instance, so it can wrap the constructor call inline.
   */
  private static WardSelectPresenterImpl<WardSelectView> injectWardSelectPresenterImpl(
      ApplicationComponent ac, WardSelectPresenterImpl<WardSelectView> instance) {
    WardSelectPresenterImpl_MembersInjector.injectRxLocation(instance,
        Preconditions.checkNotNull(ac.getRxLocation(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Public entry points declared by AttendanceComponent; each one delegates to a private method
   * that returns the instance it injected.
   */
  @Override
  public void inject(AttendanceActivity activity) {
    injectAttendanceActivity(activity);
  }

  @Override
  public void inject(WardSelectFragment fragment) {
    injectWardSelectFragment(fragment);
  }

  @Override
  public void inject(ActivitySelectFragment fragment) {
    injectActivitySelectFragment(fragment);
  }

  /**
   * Each call takes a new presenter from the provider, so injecting the same activity twice
   * replaces its presenter with a different instance.
   */
  private AttendanceActivity injectAttendanceActivity(AttendanceActivity instance) {
    AttendanceActivity_MembersInjector.injectAttendancePresenter(instance, provideAttendancePresenterProvider.get());
    return instance;
  }

  /**
   * Same pattern for the ward fragment; the presenter arrives with rxLocation already set.
   */
  private WardSelectFragment injectWardSelectFragment(WardSelectFragment instance) {
    WardSelectFragment_MembersInjector.injectMPresenter(instance, provideWardSelectPresenterProvider.get());
    return instance;
  }

  private ActivitySelectFragment injectActivitySelectFragment(ActivitySelectFragment instance) {
    ActivitySelectFragment_MembersInjector.injectMPresenter(instance, provideActivitySelectPresenterProvider.get());
    return instance;
  }

  /**
   * Setters return the builder for chaining and reject null with NullPointerException, so a null
   * field here only means its setter was never called.
   */
  public static final class Builder {
    private AttendanceModule attendanceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder attendanceModule(AttendanceModule attendanceModule) {
      this.attendanceModule = Preconditions.checkNotNull(attendanceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The module is optional because it has a no-argument constructor and no fields; the
     * application component has no default and must be supplied.
     */
    public AttendanceComponent build() {
      if (attendanceModule == null) {
        this.attendanceModule = new AttendanceModule();
      }
      // Fails at build time with IllegalStateException naming ApplicationComponent, rather than
      // later with a NullPointerException inside a provider.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAttendanceComponent(this);
    }
  }
}
