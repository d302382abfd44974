/*
 * Presenter for the external-attendance list. It runs repository calls that insert, load and
 * delete ExternalData records on the io scheduler, then passes the results or error text to the
 * attached view on the ui scheduler. Every subscription goes into the CompositeDisposable shared
 * through BasePresenter, so disposing that container stops pending work and any further view
 * callbacks. Each callback calls getMvpView(), so a view must be attached before any of these
 * methods runs.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

public class ExternalListPresenterImplementation<V extends ExternalListFragmentView>
        extends BasePresenter<V> implements ExternalListPresenter<V> {

    @Inject
    public ExternalListPresenterImplementation(SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable, DataRepository mDataRepository, UserSessionPrefs mUserSessionPrefs) {
        super(mSchedulerProvider, mCompositeDisposable, mDataRepository, mUserSessionPrefs);
    }

    @Override
    public void updateExternalAttendance(ExternalData externalData) {

    }


    @Override
    public void insertExternalData(ExternalData externalData,int position) {
        // subscribeOn still moves the insert onto the io scheduler even though it comes after
        // observeOn; only the callbacks below run on the ui thread.
        getCompositeDisposable().add(getDataRepository().insertExternalData(externalData)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getMvpView().showMessage("saved");
                        // The caller's position is handed back so the view can refresh that one
                        // row once the insert has finished.
                        getMvpView().notifyDataChanged(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError("Error inserting data: " + e.getMessage());
                    }
                }));
    }

    @Override
    public void getAllExternalData(int attendance_id) {
        // This stream is not limited to one emission, so each list the repository emits for this
        // attendance_id replaces the adapter data until the subscription is disposed.
        getCompositeDisposable().add(getDataRepository().getAllExternalData(attendance_id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribeWith(new DisposableObserver<List<ExternalData>>() {
                    @Override
                    public void onNext(List<ExternalData> externalData) {
                        getMvpView().setAdapterData(externalData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message is shown here, without the prefix that the
                        // insert and delete errors carry.
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void deleteExternalData(ExternalData externalData) {
        // A delete that went through shows in the list the repository re-emits; a failed one is
        // reported to the view.
        getCompositeDisposable().add(getDataRepository().deleteExternalData(externalData)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError("Error deleting data: " + e.getMessage());
                    }
                }));
    }
}
