/*
 * Builds the Dagger application component once per process, from an ApplicationModule that gets
 * this Application, and hands it out so other components can be built on it.
 */
package com.bratezo.cmisattendance.app;

import android.app.Application;

import com.bratezo.cmisattendance.di.component.ApplicationComponent;
import com.bratezo.cmisattendance.di.component.DaggerApplicationComponent;
import com.bratezo.cmisattendance.di.module.ApplicationModule;

/**
 * Holds the application component that every screen's component is built on.
 */
public class MainApp extends Application {

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // getApplicationComponent returns null until this line has run.
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this)).build();
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}
