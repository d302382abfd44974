/*
 * Dagger factory for BasePresenter: it holds one Provider per constructor dependency and, on each
 * get, asks every provider for an instance and builds a fresh presenter, so presenters are not
 * shared unless a provider itself hands back a shared object. create wraps the providers for a
 * component to use, while newBasePresenter takes ready instances and calls the constructor
 * directly. get builds the presenter through a raw type, which is why unchecked and rawtypes
 * warnings are suppressed on the class.
 */
package com.bratezo.cmisattendance.base.presenter;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BasePresenter_Factory<V extends BaseView> implements Factory<BasePresenter<V>> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<UserSessionPrefs> userSessionPrefsProvider;

  public BasePresenter_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<UserSessionPrefs> userSessionPrefsProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userSessionPrefsProvider = userSessionPrefsProvider;
  }

  // Providers are read at call time, in constructor order: scheduler, disposables, repository,
  // then session prefs.
  @Override
  public BasePresenter<V> get() {
    return new BasePresenter(
        schedulerProvider.get(),
        compositeDisposableProvider.get(),
        dataRepositoryProvider.get(),
        userSessionPrefsProvider.get());
  }

  public static <V extends BaseView> BasePresenter_Factory<V> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<UserSessionPrefs> userSessionPrefsProvider) {
    return new BasePresenter_Factory<V>(
        schedulerProvider,
        compositeDisposableProvider,
        dataRepositoryProvider,
        userSessionPrefsProvider);
  }

  // Skips the providers entirely; the caller supplies each argument itself.
  public static <V extends BaseView> BasePresenter<V> newBasePresenter(
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable,
      DataRepository dataRepository,
      UserSessionPrefs userSessionPrefs) {
    return new BasePresenter<V>(
        schedulerProvider, compositeDisposable, dataRepository, userSessionPrefs);
  }
}
