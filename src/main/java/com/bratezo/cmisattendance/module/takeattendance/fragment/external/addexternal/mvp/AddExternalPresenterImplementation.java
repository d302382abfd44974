/*
 * Saves an external attendee record through the data repository off the main thread and reports
 * the outcome to the attached view.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;

import javax.inject.Inject;

public class AddExternalPresenterImplementation<V extends AddExternalView> extends BasePresenter<V> implements AddExternalPresenter<V> {

    @Inject
    public AddExternalPresenterImplementation(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, DataRepository dataRepository, UserSessionPrefs userSessionPrefs) {
        super(schedulerProvider, compositeDisposable, dataRepository, userSessionPrefs);
    }

    @Override
    public void insertExternalData(ExternalData externalData) {
        // The insert runs on the io scheduler and its callbacks arrive on the ui scheduler, so the
        // view's widgets are updated from the UI thread; the subscription is kept in the shared
        // CompositeDisposable.
        getCompositeDisposable().add(getDataRepository().insertExternalData(externalData)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // On success a message is shown first, then the view refreshes its host
                        // and closes.
                        getMvpView().showMessage("Successfully inserted Data");
                        getMvpView().onExternalDataInserted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a message is shown, with the exception text appended,
                        // and the view stays open so the user can try again.
                        getMvpView().showMessage("Error inserting data"+e.getMessage());
                    }
                }));
    }


}
