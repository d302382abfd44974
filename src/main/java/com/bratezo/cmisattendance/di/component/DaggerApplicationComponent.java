/*
 * Builds the application object graph. The builder takes an ApplicationModule, initialize wraps
 * each scoped module method in a lazy provider, and each getter either returns one of those cached
 * objects or assembles a fresh one. Context, prefs, schedulers, location client, API and database
 * are made on the first get and then reused. CompositeDisposable, the DAOs and both data sources
 * are made again on every call. Objects reach their dependencies through the providers, so prefs,
 * location and database are all built from the single Context.
 */
package com.bratezo.cmisattendance.di.component;

import android.content.Context;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.LocalDataSource;
import com.bratezo.cmisattendance.data.LocalDataSource_Factory;
import com.bratezo.cmisattendance.data.RemoteDataSource;
import com.bratezo.cmisattendance.data.database.AppDatabase;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.di.module.ApplicationModule;
import com.bratezo.cmisattendance.network.ApiInterface;
import com.bratezo.cmisattendance.utils.SchedulerProvider;
import com.patloew.rxlocation.RxLocation;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Written by hand in the style of Dagger's generated components (no annotation processor runs).
 * Singletons are held in DoubleCheck providers; DataRepository and its two sources are built anew
 * on every call, so a RemoteDataSource always reads the login saved at that moment.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The source of every object; it is required, and Builder.build enforces that.
   */
  private final ApplicationModule applicationModule;

  private Provider<Context> provideContextProvider;

  private Provider<UserSessionPrefs> provideUserSessionPrefsProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  private Provider<RxLocation> provideRxLocationProvider;

  private Provider<ApiInterface> provideApiInterfaceProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  private DaggerApplicationComponent(Builder builder) {
    this.applicationModule = builder.applicationModule;
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is created here: each DoubleCheck runs its lambda on the first get and returns that
   * same result afterwards, under a lock, so two threads cannot create two databases.
   */
  private void initialize() {
    this.provideContextProvider = DoubleCheck.provider(applicationModule::provideContext);
    // The lambda reads the Context provider only when it runs, so prefs and the Context share the
    // one application instance.
    this.provideUserSessionPrefsProvider = DoubleCheck.provider(
        () -> applicationModule.provideUserSessionPrefs(provideContextProvider.get()));
    this.provideSchedulerProvider = DoubleCheck.provider(applicationModule::provideSchedulerProvider);
    this.provideRxLocationProvider = DoubleCheck.provider(
        () -> applicationModule.provideRxLocation(provideContextProvider.get()));
    this.provideApiInterfaceProvider = DoubleCheck.provider(applicationModule::provideApiInterface);
    this.provideAppDatabaseProvider = DoubleCheck.provider(
        () -> applicationModule.provideAppDatabase(provideContextProvider.get()));
  }

  /**
   * Each call takes nine DAOs from the one cached AppDatabase; the DAO methods themselves are
   * unscoped.
   */
  private LocalDataSource getLocalDataSource() {
    AppDatabase db = provideAppDatabaseProvider.get();
    // The DAOs are passed by position, so this order must match the parameters of
    // newLocalDataSource.
    return LocalDataSource_Factory.newLocalDataSource(
        applicationModule.provideVdcDao(db),
        applicationModule.provideWardDao(db),
        applicationModule.provideDistrictDao(db),
        applicationModule.provideChildDao(db),
        applicationModule.provideActivityDao(db),
        applicationModule.provideAttendanceDao(db),
        applicationModule.provideGroupDao(db),
        applicationModule.provideChildAttendanceDao(db),
        applicationModule.provideExternalDao(db));
  }

  /**
   * The ApiInterface, prefs and scheduler provider are the shared singletons; only this wrapper is
   * new.
   */
  private RemoteDataSource getRemoteDataSource() {
    return new RemoteDataSource(
        provideApiInterfaceProvider.get(),
        provideUserSessionPrefsProvider.get(),
        provideSchedulerProvider.get());
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return provideSchedulerProvider.get();
  }

  @Override
  public CompositeDisposable getCompositeDisposable() {
    // Goes straight to the module with no provider, so every call gets a new instance.
    return applicationModule.provideCompositeDisposable();
  }

  @Override
  public DataRepository getDataRepository() {
    return new DataRepository(
        getLocalDataSource(), getRemoteDataSource(), provideSchedulerProvider.get());
  }

  @Override
  public UserSessionPrefs getUserSessionPrefs() {
    return provideUserSessionPrefsProvider.get();
  }

  @Override
  public RxLocation getRxLocation() {
    return provideRxLocationProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * checkNotNull rejects a null module right here, not later at build.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Calling build before applicationModule throws an IllegalStateException that names the
      // module class.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  }
}
