package com.bratezo.cmisattendance.module.dashboard.download.mvp;

import android.util.Log;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Dashboard presenter: totals of present children per gender, opening the household download and
 * the user type.
 */
public class DownloadPresenterImpl<V extends DownloadMVP.View> extends BasePresenter<V> implements DownloadMVP.DwnPresenter<V> {

    // Values of child_gender, as the server sends GENDER.
    private static final String GENDER_MALE = "1";
    private static final String GENDER_FEMALE = "2";
    private static final String GENDER_OTHER = "3";

    // The counts are live queries and are asked for again on every onResume, so each counter keeps
    // only its latest subscription.
    private Disposable mMaleDisposable;
    private Disposable mFemaleDisposable;
    private Disposable mOtherDisposable;

    @Inject
    public DownloadPresenterImpl(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable,
                                 DataRepository dataRepository, UserSessionPrefs userSessionPrefs) {
        super(schedulerProvider, compositeDisposable, dataRepository, userSessionPrefs);
    }

    /**
     * Nothing on the screen shows registered totals (the update callbacks take no values), so there
     * is nothing to fetch.
     */
    @Override
    public void getToatalRegisteredData() {

    }

    @Override
    public void getTotalMaleCount() {
        mMaleDisposable = subscribeCount(mMaleDisposable, getDataRepository().getAllMaleCount(GENDER_MALE),
                count -> getMvpView().setMaleText(count));
    }

    @Override
    public void getTotalFemaleCount() {
        mFemaleDisposable = subscribeCount(mFemaleDisposable, getDataRepository().getAllFemaleCount(GENDER_FEMALE),
                count -> getMvpView().setFemaleText(count));
    }

    @Override
    public void getTotalTransGender() {
        mOtherDisposable = subscribeCount(mOtherDisposable, getDataRepository().getAllOtherGenderCount(GENDER_OTHER),
                count -> getMvpView().setTransgenderText(count));
    }

    /**
     * Drops the previous subscription of the same counter, then delivers every count the query
     * emits to the view on the ui thread.
     */
    private Disposable subscribeCount(Disposable previous, Flowable<Integer> count, Consumer<Integer> onCount) {
        if (previous != null) {
            getCompositeDisposable().remove(previous);
        }
        Disposable disposable = count
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(onCount, throwable -> Log.d("error", throwable.toString()));
        getCompositeDisposable().add(disposable);
        return disposable;
    }

    @Override
    public void startDownlaod() {
        getMvpView().showHouseHoldDialog();
    }

    @Override
    public void checkUserType() {
        getMvpView().checkUserGroup(getUserSessionPrefs().getUser_type());
    }
}
