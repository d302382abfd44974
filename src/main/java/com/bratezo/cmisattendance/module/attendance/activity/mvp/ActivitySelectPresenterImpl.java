/*
 * Presenter for the activity list: getActivityList asks the repository for the stored activities
 * of a project, runs that on the io scheduler and hands each list it receives to the view on the
 * ui scheduler.
 */
package com.bratezo.cmisattendance.module.attendance.activity.mvp;

import android.util.Log;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.DisposableSubscriber;

public class ActivitySelectPresenterImpl<V extends ActivitySelectView> extends BasePresenter<V> implements ActivitySelectPresenter<V> {

    @Inject
    public ActivitySelectPresenterImpl(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, DataRepository dataRepository, UserSessionPrefs userSessionPrefs) {
        super(schedulerProvider, compositeDisposable, dataRepository, userSessionPrefs);
    }

    @Override
    public void getActivityList(String projectId) {
        // The subscription goes into the presenter's CompositeDisposable, so disposing that stops
        // any further lists.
        getCompositeDisposable().add(getDataRepository().getAllActivity(projectId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribeWith(new DisposableSubscriber<List<ActivityModel>>() {
                    @Override
                    public void onNext(List<ActivityModel> activityModels) {
                        // A list that arrives after the view has detached is dropped instead of
                        // reaching a missing view.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().setAdapter(activityModels);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are only logged under the tag error; the view is not told, so the
                        // list it shows stays as it was.
                        Log.d("error", t.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}
