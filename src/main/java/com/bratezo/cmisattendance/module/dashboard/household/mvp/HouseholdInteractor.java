/*
 * Holds the scheduler, API client and session preferences passed in by injection, and exposes the
 * saved login string read from those preferences.
 */
package com.bratezo.cmisattendance.module.dashboard.household.mvp;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.network.ApiInterface;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import javax.inject.Inject;

public class HouseholdInteractor{

    SchedulerProvider schedulerProvider;
    ApiInterface apiInterface;
    UserSessionPrefs prefs;
    @Inject
    public HouseholdInteractor(SchedulerProvider schedulerProvider, ApiInterface apiInterface,
                               UserSessionPrefs prefs){
        this.schedulerProvider = schedulerProvider;
        this.apiInterface = apiInterface;
        this.prefs = prefs;
    }

    /**
     * Reads the stored login value from the session preferences on every call; nothing is cached
     * here.
     */
    public String getLoginResponse() {
        return prefs.getsaveLogin();
    }
}
