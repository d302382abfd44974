/*
 * Builds the attendance feature's injector for one activity and four fragments. The Builder
 * requires an ApplicationComponent and defaults TakeAttendanceModule, and the constructor only
 * stores both. Each inject method calls a private helper that builds one presenter on demand. The
 * helper fetches and null-checks the four application-level dependencies and passes them to a
 * concrete presenter class. The result then goes through the module's matching provide method and
 * is written into the target by its MembersInjector. Nothing is cached between calls.
 */
package com.bratezo.cmisattendance.module.takeattendance.di;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.di.component.ApplicationComponent;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivity;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivity_MembersInjector;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceImpl;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendancePresenter;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceView;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.TakeAttendanceFragPresenter;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.TakeAttendanceFragment;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.TakeAttendanceFragmentView;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.TakeAttendanceFragment_MembersInjector;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.TakeAttendanecFragImpl;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.AddExternalFragment;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.AddExternalFragment_MembersInjector;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp.AddExternalPresenter;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp.AddExternalPresenterImplementation;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp.AddExternalView;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.ExternalListFragment;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.ExternalListFragment_MembersInjector;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp.ExternalListFragmentView;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp.ExternalListPresenter;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp.ExternalListPresenterImplementation;
import com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.PresentListFragImpl;
import com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.PresentListFragPresenter;
import com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.PresentListFragView;
import com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.PresentListFragment;
import com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.PresentListFragment_MembersInjector;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Written by hand in the style of Dagger's generated components (no annotation processor runs).
 * The bindings are unscoped, so each injection builds a new presenter with its own
 * CompositeDisposable.
 */
public final class DaggerTakeAttendanceComponent implements TakeAttendanceComponent {
  /**
   * Read on every presenter build and never cached, so each injection calls each of its four
   * accessors once.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Every presenter passes through one of its provide methods, whose result must be non-null.
   */
  private final TakeAttendanceModule takeAttendanceModule;

  /**
   * Both fields are fixed here and only read afterwards, so the component's state never changes
   * after construction.
   */
  private DaggerTakeAttendanceComponent(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.takeAttendanceModule = builder.takeAttendanceModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * These four getters wrap the application component's accessors. A null from any of them throws
   * NullPointerException with the shown message before the presenter constructor runs.
   */
  private SchedulerProvider getSchedulerProvider() {
    return Preconditions.checkNotNull(applicationComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
  }

  private CompositeDisposable getCompositeDisposable() {
    return Preconditions.checkNotNull(applicationComponent.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method");
  }

  private DataRepository getDataRepository() {
    return Preconditions.checkNotNull(applicationComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private UserSessionPrefs getUserSessionPrefs() {
    return Preconditions.checkNotNull(applicationComponent.getUserSessionPrefs(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Builds a TakeAttendanceImpl from the four dependencies in schedulers, disposables, repository,
   * prefs order, then lets the module supply the interface value; a null from the module throws
   * NullPointerException.
   */
  private TakeAttendancePresenter<TakeAttendanceView> getTakeAttendancePresenterOfTakeAttendanceView() {
    return Preconditions.checkNotNull(takeAttendanceModule.provideTakeAttendancePresenter(
        new TakeAttendanceImpl<TakeAttendanceView>(getSchedulerProvider(), getCompositeDisposable(), getDataRepository(), getUserSessionPrefs())),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same construction for the attendance fragment, using TakeAttendanecFragImpl and the module's
   * provideTakeAttendanceFragPresenter.
   */
  private TakeAttendanceFragPresenter<TakeAttendanceFragmentView> getTakeAttendanceFragPresenterOfTakeAttendanceFragmentView() {
    return Preconditions.checkNotNull(takeAttendanceModule.provideTakeAttendanceFragPresenter(
        new TakeAttendanecFragImpl<TakeAttendanceFragmentView>(getSchedulerProvider(), getCompositeDisposable(), getDataRepository(), getUserSessionPrefs())),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Present-list fragment presenter, built from PresentListFragImpl and checked the same way.
   */
  private PresentListFragPresenter<PresentListFragView> getPresentListFragPresenterOfPresentListFragView() {
    return Preconditions.checkNotNull(takeAttendanceModule.providePresentListFragPresenter(
        new PresentListFragImpl<PresentListFragView>(getSchedulerProvider(), getCompositeDisposable(), getDataRepository(), getUserSessionPrefs())),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * External-list presenter. Because nothing is cached, it shares no instance with the
   * add-external screen or any earlier injection.
   */
  private ExternalListPresenter<ExternalListFragmentView> getExternalListPresenterOfExternalListFragmentView() {
    return Preconditions.checkNotNull(takeAttendanceModule.provideExternalListPresenter(
        new ExternalListPresenterImplementation<ExternalListFragmentView>(getSchedulerProvider(), getCompositeDisposable(), getDataRepository(), getUserSessionPrefs())),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Add-external presenter, built like the others from a fresh set of dependency lookups.
   */
  private AddExternalPresenter<AddExternalView> getAddExternalPresenterOfAddExternalView() {
    return Preconditions.checkNotNull(takeAttendanceModule.provideAddExternalPresenter(
        new AddExternalPresenterImplementation<AddExternalView>(getSchedulerProvider(), getCompositeDisposable(), getDataRepository(), getUserSessionPrefs())),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each public inject method delegates to one private helper, and injecting the same object twice
   * gives it a second, separate presenter.
   */
  @Override
  public void inject(TakeAttendanceActivity activity) {
    injectTakeAttendanceActivity(activity);
  }

  @Override
  public void inject(TakeAttendanceFragment fragment) {
    injectTakeAttendanceFragment(fragment);
  }

  @Override
  public void inject(PresentListFragment fragment) {
    injectPresentListFragment(fragment);
  }

  @Override
  public void inject(ExternalListFragment fragment) {
    injectExternalListFragment(fragment);
  }

  @Override
  public void inject(AddExternalFragment fragment) {
    injectAddExternalFragment(fragment);
  }

  /**
   * The helpers return the instance they filled, though the inject methods ignore it.
   */
  private TakeAttendanceActivity injectTakeAttendanceActivity(TakeAttendanceActivity instance) {
    // The presenter is built here, at injection time, so any failure from the application
    // component surfaces from inject and not from build().
    TakeAttendanceActivity_MembersInjector.injectMPresenter(instance, getTakeAttendancePresenterOfTakeAttendanceView());
    return instance;
  }

  private TakeAttendanceFragment injectTakeAttendanceFragment(TakeAttendanceFragment instance) {
    // Fragment presenters come from their own dependency lookups, so the activity and its
    // fragments never share a presenter object.
    TakeAttendanceFragment_MembersInjector.injectMPresenter(instance, getTakeAttendanceFragPresenterOfTakeAttendanceFragmentView());
    return instance;
  }

  private PresentListFragment injectPresentListFragment(PresentListFragment instance) {
    PresentListFragment_MembersInjector.injectMPresenter(instance, getPresentListFragPresenterOfPresentListFragView());
    return instance;
  }

  private ExternalListFragment injectExternalListFragment(ExternalListFragment instance) {
    ExternalListFragment_MembersInjector.injectMPresenter(instance, getExternalListPresenterOfExternalListFragmentView());
    return instance;
  }

  private AddExternalFragment injectAddExternalFragment(AddExternalFragment instance) {
    AddExternalFragment_MembersInjector.injectMPresenter(instance, getAddExternalPresenterOfAddExternalView());
    return instance;
  }

  /**
   * Collects the two inputs; both setters reject null at once with NullPointerException.
   */
  public static final class Builder {
    private TakeAttendanceModule takeAttendanceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Optional: a module passed here replaces the default that build() would create.
     */
    public Builder takeAttendanceModule(TakeAttendanceModule takeAttendanceModule) {
      this.takeAttendanceModule = Preconditions.checkNotNull(takeAttendanceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The module is defaulted through its no-argument constructor. The application component has
     * no default, so building without it throws IllegalStateException.
     */
    public TakeAttendanceComponent build() {
      if (takeAttendanceModule == null) {
        this.takeAttendanceModule = new TakeAttendanceModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTakeAttendanceComponent(this);
    }
  }
}
