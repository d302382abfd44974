/*
 * Runs the login flow for LoginView. loginUser fetches a response on the io scheduler and, on the
 * ui scheduler, hands a successful one to checkPreviousUser. That method compares the response
 * with the login saved in UserSessionPrefs. If the user id matches or nothing is stored, it saves
 * the login and opens the dashboard; otherwise it asks the view whether to clear the old data.
 * clearDataAndLogin deletes every record, logs the old session out, then saves the new login.
 */
package com.bratezo.cmisattendance.module.login.mvp;

import android.util.Log;

import com.google.gson.Gson;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.di.scope.PerActivity;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@PerActivity
public class LoginPresenterImpl<V extends LoginView> extends BasePresenter<V> implements LoginPresenter<V> {

    CompositeDisposable disposable;

    @Inject
    public LoginPresenterImpl(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, DataRepository dataRepository, UserSessionPrefs userSessionPrefs) {
        super(schedulerProvider, compositeDisposable, dataRepository, userSessionPrefs);
        initialize();
    }

    private void initialize() {
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
    }

    @Override
    public void loginUser(String username, String password) {
        // Each branch of the subscriber hides this indicator again: the failure and error branches
        // do it directly, and success does it at the start of checkPreviousUser.
        getMvpView().showLoading("Processing,Please Wait...");
        getCompositeDisposable().add(getDataRepository().loginUser(username, password)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(loginResponse -> {
                    if (loginResponse.getStatus().equals("success")) {
                        checkPreviousUser(loginResponse);
                    } else {
                        getMvpView().hideLoading();
                        getMvpView().onError(loginResponse.getMessage());
                    }
                }, error -> {
                    // Network and parsing failures arrive here rather than at the status check,
                    // and the view gets a generic message instead of the exception text.
                    Log.d("error", error.toString());
                    getMvpView().hideLoading();
                    getMvpView().onError("Login Error");
                }));
    }

    @Override
    public void checkPreviousUser(LoginResponse loginResponse) {
        String previousInfo = getUserSessionPrefs().getsaveLogin();
        getMvpView().hideLoading();
        // Null or empty stored text means there was no previous login, so the response is saved
        // directly.
        if (previousInfo != null && !previousInfo.isEmpty()) {
            try {
                LoginResponse previousUser = new Gson().fromJson(previousInfo, LoginResponse.class);
                // Only the user id decides identity. If the stored and new ids are both "42", this
                // counts as a re-login and the saved record is overwritten. Any other id leads to
                // the clear-data prompt.
                if (previousUser.getData().getUser().getId().equals(loginResponse.getData().getUser().getId())) {
                    getMvpView().showMessage("Previous User Logged In " + previousUser.getData().getUser().getName());
                    putRecord(loginResponse);
                } else {
                    getMvpView().showClearDataActivity(loginResponse);
                }
            } catch (Exception e) {
                // Reached when the stored JSON cannot be parsed or a nested field is missing. The
                // user is asked to clear the data, as for another user.
                getMvpView().showMessage("Error Reading Data");
                getMvpView().showClearDataActivity(loginResponse);
            }
        } else {
            putRecord(loginResponse);
        }
    }

    private void putRecord(LoginResponse loginResponse) {
        // Saving comes before openMainActvity, so the stored session is in place before the
        // dashboard starts.
        getUserSessionPrefs().saveLogin(loginResponse);
        getMvpView().showMessage("success login");
        getMvpView().openMainActvity();
    }

    @Override
    public void clearDataAndLogin(LoginResponse loginResponse) {
        getDataRepository().deleteAllRecord()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after deleteAllRecord completes. logOutUser comes before
                        // putRecord, so the new login is saved after the old session is logged
                        // out. If deletion fails, nothing is saved and the user stays on the login
                        // screen.
                        getUserSessionPrefs().logOutUser();
                        putRecord(loginResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError("Error Clearing Data");
                    }
                });
    }

    @Override
    public void subscribe() {
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
    }

    @Override
    public void unSubscribe() {
        disposable.clear();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void fakeData() {

    }

    @Override
    public String passHello() {
        return null;
    }
}
