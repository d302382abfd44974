/*
 * Loads reporting choices and variable data through the data repository and pushes each result to
 * the attached view, and uploads the entered values. Each network call subscribes on the io
 * scheduler and delivers on the ui scheduler. Every subscription is added to the shared composite
 * disposable, so disposing that container cancels pending requests. getPartner is the only method
 * that needs no network: it reads the saved login from session prefs. Variable fetch and upload
 * check a status string, while activity and project fetches pass their response through unchecked.
 */
package com.bratezo.cmisattendance.module.reporting.mvp;

import android.util.Log;

import com.google.gson.Gson;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.module.reporting.pojo.activity.ActivityReportingResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.partner.DataItem;
import com.bratezo.cmisattendance.module.reporting.pojo.project.ProjectResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.upload.VariableUploadResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.variable.VariableResponse;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class ReportingPresenterImpl<V extends ReportingView> extends BasePresenter<V> implements ReportingPresenter<V> {

    @Inject
    public ReportingPresenterImpl(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, DataRepository dataRepository, UserSessionPrefs userSessionPrefs) {
        super(schedulerProvider, compositeDisposable, dataRepository, userSessionPrefs);
    }

    @Override
    public void getActivity(String projectId) {
        // Although observeOn comes before subscribeOn here, RxJava applies subscribeOn to the
        // source wherever it sits, so the request still runs on io and callbacks run on ui.
        getCompositeDisposable().add(getDataRepository()
        .getActivityResponseForReporting(projectId)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableObserver<ActivityReportingResponse>() {
                    @Override
                    public void onNext(ActivityReportingResponse activityResponse) {
                        // The whole response goes to the view with no status check, unlike the
                        // variable fetch.
                        getMvpView().setActivityAdapter(activityResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure is shown as text built from the
                        // exception's toString, with no retry.
                        getMvpView().showMessage("error "+e.toString());
                    }

                    // Nothing is needed here because each result is fully handled in onNext.
                    @Override
                    public void onComplete() {

                    }
                }));

    }

    @Override
    public void getProject(String partnerId) {


        getCompositeDisposable().add(getDataRepository()
        .getProjectResponse(partnerId)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableObserver<ProjectResponse>() {
                    @Override
                    public void onNext(ProjectResponse projectResponse) {
                        getMvpView().setProjectAdapter(projectResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Besides the on-screen message, this failure is also logged under the tag
                        // "error".
                        Log.d("error",e.toString());
                        getMvpView().showMessage("error "+e.toString());

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
    @Override
    public void getPartner() {
        // Requires a saved login JSON whose data and user parse to non-null objects, or the
        // chained getters below throw.
        String saveLogin = getUserSessionPrefs().getsaveLogin();
        LoginResponse loginResponse= new Gson().fromJson(saveLogin, LoginResponse.class);
        DataItem dataItem=new DataItem();
        // String.valueOf turns the user id into text, so an id of 42 becomes "42" for the partner
        // item.
        dataItem.setId(String.valueOf(loginResponse.getData().getUser().getId()));
        dataItem.setName(String.valueOf(loginResponse.getData().getUser().getName()));
        // The view receives a single partner item, built from the logged-in user's id and name.
        getMvpView().setPartnerAdapter(dataItem);
    }


    @Override
    public void getVariableResponse(String partnerId, String projectId, String activityId, String date, String type) {
        // The loading indicator is hidden again in both onNext and onError.
        getMvpView().showLoading("Getting Data");
        getCompositeDisposable().add(getDataRepository()
        .getReportVariableResponse(partnerId,projectId,activityId,date,type)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableObserver<VariableResponse>() {
                    @Override
                    public void onNext(VariableResponse variableResponse) {
                        getMvpView().hideLoading();
                        // Only the exact status "success" fills the adapter; any other value, such
                        // as "failed", sends the server's message to handleApiError.
                        if (variableResponse.getStatus().equals("success")){
                            // The response is serialized back to JSON only for this debug log
                            // line.
                            Log.d("report_variable",new Gson().toJson(variableResponse));
                            getMvpView().setVariableAdapter(variableResponse);
                        }else {
                            getMvpView().handleApiError(variableResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                        getMvpView().showMessage("error "+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void uploadVariable(String projectId, String partnerId, String type, String activityId, String variables, String date) {
        getCompositeDisposable().add(getDataRepository().uploadVariable(projectId, partnerId, type, activityId, variables, date)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribeWith(new DisposableObserver<VariableUploadResponse>() {
                    @Override
                    public void onNext(VariableUploadResponse variableUploadResponse) {
                        // A non-success status shows the server's message and leaves the screen as
                        // it is; on success the message is shown before the view returns to the
                        // main activity.
                        if (variableUploadResponse.getStatus().equals("success")){
                            getMvpView().showMessage("success fully added data");
                            getMvpView().openMainactivity();
                        }else {
                            getMvpView().handleApiError(variableUploadResponse.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows the error text and the view stays open,
                        // unlike a successful upload.
                        getMvpView().showMessage("error "+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
