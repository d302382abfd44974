/*
 * Supplies the dashboard's MainActivity, AttendanceListFragment and HouseholdDialogFragment with
 * presenters, and gives the list fragment a new adapter as well. initialize wraps the four
 * application-level dependencies in lambda providers that check for null on each get, and hands
 * those providers to the three presenter factories. Each inject method then asks a factory for a
 * presenter, passes it through MainActivityModule and stores it through the members injector. The
 * module is kept as a field because the inject methods call it, while the application component is
 * reached only through the lambdas.
 */
package com.bratezo.cmisattendance.module.dashboard.di;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.di.component.ApplicationComponent;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.dashboard.MainActivity_MembersInjector;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.AttendanceListFragment;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.AttendanceListFragment_MembersInjector;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp.AttendanceListPresenterImpl_Factory;
import com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp.AttendanceListView;
import com.bratezo.cmisattendance.module.dashboard.download.mvp.DownloadMVP;
import com.bratezo.cmisattendance.module.dashboard.download.mvp.DownloadPresenterImpl_Factory;
import com.bratezo.cmisattendance.module.dashboard.household.HouseholdDialogFragment;
import com.bratezo.cmisattendance.module.dashboard.household.HouseholdDialogFragment_MembersInjector;
import com.bratezo.cmisattendance.module.dashboard.household.mvp.HouseholdPresenterImpl_Factory;
import com.bratezo.cmisattendance.module.dashboard.household.mvp.HouseholdView;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Written by hand in the style of Dagger's generated components (no annotation processor runs).
 * Nothing is scoped: each injection builds new presenters, each with its own CompositeDisposable
 * and DataRepository, and a new adapter.
 */
public final class DaggerMainActivityComponent implements MainActivityComponent {
  /**
   * Stored before initialize runs and read only by the inject methods, never during initialize.
   */
  private final MainActivityModule mainActivityModule;

  /**
   * Each lambda calls the application component on every get() and throws NullPointerException
   * with the shown message if the result is null; no value is cached here.
   */
  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<CompositeDisposable> getCompositeDisposableProvider;

  private Provider<DataRepository> getDataRepositoryProvider;

  private Provider<UserSessionPrefs> getUserSessionPrefsProvider;

  /**
   * Held with their concrete factory types; the inject methods use only their get().
   */
  private DownloadPresenterImpl_Factory<DownloadMVP.View> downloadPresenterImplProvider;

  private AttendanceListPresenterImpl_Factory<AttendanceListView> attendanceListPresenterImplProvider;

  private HouseholdPresenterImpl_Factory<HouseholdView> householdPresenterImplProvider;

  private DaggerMainActivityComponent(Builder builder) {
    this.mainActivityModule = builder.mainActivityModule;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds providers only and fetches nothing from ac here. build() therefore succeeds even if ac
   * would return null, and the failure surfaces at the first injection.
   */
  private void initialize(final Builder builder) {
    final ApplicationComponent ac = builder.applicationComponent;
    this.getSchedulerProvider = () -> Preconditions.checkNotNull(ac.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    this.getCompositeDisposableProvider = () -> Preconditions.checkNotNull(ac.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method");
    this.getDataRepositoryProvider = () -> Preconditions.checkNotNull(ac.getDataRepository(), "Cannot return null from a non-@Nullable component method");
    this.getUserSessionPrefsProvider = () -> Preconditions.checkNotNull(ac.getUserSessionPrefs(), "Cannot return null from a non-@Nullable component method");
    // All three factories receive the same four providers, so every presenter draws on the same
    // application-level sources.
    this.downloadPresenterImplProvider = DownloadPresenterImpl_Factory.create(getSchedulerProvider, getCompositeDisposableProvider, getDataRepositoryProvider, getUserSessionPrefsProvider);
    this.attendanceListPresenterImplProvider = AttendanceListPresenterImpl_Factory.create(getSchedulerProvider, getCompositeDisposableProvider, getDataRepositoryProvider, getUserSessionPrefsProvider);
    this.householdPresenterImplProvider = HouseholdPresenterImpl_Factory.create(getSchedulerProvider, getCompositeDisposableProvider, getDataRepositoryProvider, getUserSessionPrefsProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(AttendanceListFragment fragment) {
    injectAttendanceListFragment(fragment);
  }

  @Override
  public void inject(HouseholdDialogFragment fragment) {
    injectHouseholdDialogFragment(fragment);
  }

  /**
   * The module method only narrows the type to DownloadMVP.DwnPresenter; the presenter itself
   * comes from the factory.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMPresenter(instance, mainActivityModule.provideDownloadPresenter(downloadPresenterImplProvider.get()));
    return instance;
  }

  private AttendanceListFragment injectAttendanceListFragment(AttendanceListFragment instance) {
    AttendanceListFragment_MembersInjector.injectMPresenter(instance, mainActivityModule.provideAttendanceListPresenter(attendanceListPresenterImplProvider.get()));
    // The adapter comes from the module, and a null return throws NullPointerException here. Each
    // injection gets a new AttendanceListAdapter with an empty list.
    AttendanceListFragment_MembersInjector.injectMAttendanceListAdapter(instance, Preconditions.checkNotNull(mainActivityModule.provideAttendanceListAdapter(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Same pattern as the other two: factory, then module pass-through, then members injector.
   */
  private HouseholdDialogFragment injectHouseholdDialogFragment(HouseholdDialogFragment instance) {
    HouseholdDialogFragment_MembersInjector.injectMPresenter(instance, mainActivityModule.provideHouseholdPresenter(householdPresenterImplProvider.get()));
    return instance;
  }

  public static final class Builder {
    private MainActivityModule mainActivityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing module is replaced with a new MainActivityModule, which has no fields, so the
     * default behaves like any other instance.
     */
    public MainActivityComponent build() {
      if (mainActivityModule == null) {
        this.mainActivityModule = new MainActivityModule();
      }
      // Checked here so a forgotten application component fails at build time, not later inside a
      // provider lambda.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainActivityComponent(this);
    }
  }
}
