/*
 * Wraps the network login so that a successful response is also written to the session preferences
 * before it reaches the subscriber. loginOnline is the entry point, and the two private helpers
 * hash a password and map a user type to a code string.
 */
package com.bratezo.cmisattendance.module.login.di.interactor;

import android.content.Context;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.di.scope.PerActivity;
import com.bratezo.cmisattendance.module.login.extras.SHA256;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;
import com.bratezo.cmisattendance.network.ApiInterface;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.Observable;

import javax.inject.Inject;

@PerActivity
public class LoginInteractor {
    private SchedulerProvider schedulerProvider;
    private ApiInterface apiService;
    private UserSessionPrefs userSessionPrefs;

    @Inject
    public LoginInteractor(SchedulerProvider schedulerProvider, ApiInterface apiInterface, UserSessionPrefs userSessionPrefs) {
        this.schedulerProvider = schedulerProvider;
        this.apiService = apiInterface;
        this.userSessionPrefs = userSessionPrefs;
    }

    public Observable<LoginResponse> loginOnline(Context context, String username, String password) {
        // concatMap keeps responses in order. A status other than "success" passes through
        // unsaved, and a null status throws inside the mapper, which RxJava delivers as onError.
        return apiService.login(username, password).concatMap(loginResponse -> {
            if (loginResponse.getStatus().equals("success")) {
                userSessionPrefs.saveLogin(loginResponse);
            }
            return Observable.just(loginResponse);
        });
    }

    private String getEncrypted(String password) {
        return SHA256.getEncryptedValue(password);
    }

    /**
     * The match ignores case, so "staff" gives "1" and anything else gives "2". A null type throws
     * NullPointerException.
     */
    private String getUserType(String type) {
        if (type.equalsIgnoreCase("Staff")) {
            return "1";
        }
        return "2";
    }
}
