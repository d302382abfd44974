/*
 * Base class for presenters that bind to a BaseView. It is built by injection with the schedulers,
 * one CompositeDisposable, the data repository and the session prefs, and subclasses reach them
 * through the getters. The view is set in onAttach and nulled in onDetach. Subclasses add their
 * subscriptions to the shared composite, and the base clears it on detach or unSubscribe.
 */
package com.bratezo.cmisattendance.base.presenter;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds what every presenter uses and the attached view. onDetach clears (not disposes) the
 * subscriptions, so the composite can still take new ones.
 */
public class BasePresenter<V extends BaseView> implements MvpPresenter<V> {

    private final SchedulerProvider mSchedulerProvider;
    private final CompositeDisposable mCompositeDisposable;
    private final DataRepository mDataRepository;
    private final UserSessionPrefs mUserSessionPrefs;

    private V mMvpView;

    @Inject
    public BasePresenter(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable,
                         DataRepository dataRepository, UserSessionPrefs userSessionPrefs) {
        this.mSchedulerProvider = schedulerProvider;
        this.mCompositeDisposable = compositeDisposable;
        this.mDataRepository = dataRepository;
        this.mUserSessionPrefs = userSessionPrefs;
    }

    @Override
    public void onAttach(V view) {
        mMvpView = view;
    }

    @Override
    public void onDetach() {
        mCompositeDisposable.clear();
        mMvpView = null;
    }

    @Override
    public void handleApiError(String message) {
        // Goes straight to the view without a null check, so it needs a view attached
        // (isViewAttached true).
        getMvpView().handleApiError(message);
    }

    /**
     * Empty by default; subclasses that load data on start override it.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // Drops the running subscriptions like onDetach does, but keeps the view attached.
        mCompositeDisposable.clear();
    }

    @Override
    public void setUserAsLoggedOut() {
        mUserSessionPrefs.logOutUser();
    }

    /**
     * Subclasses check this before touching the view from async results that may arrive after
     * onDetach.
     */
    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public DataRepository getDataRepository() {
        return mDataRepository;
    }

    public UserSessionPrefs getUserSessionPrefs() {
        return mUserSessionPrefs;
    }
}
