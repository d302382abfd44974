/*
 * Application-wide component built from ApplicationModule. Its five getters are the only objects
 * that a dependent component such as AttendanceComponent can obtain from it.
 */
package com.bratezo.cmisattendance.di.component;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.di.module.ApplicationModule;
import com.bratezo.cmisattendance.utils.SchedulerProvider;
import com.patloew.rxlocation.RxLocation;

import javax.inject.Singleton;

import dagger.Component;
import io.reactivex.disposables.CompositeDisposable;

/**
 * What the screens' components take from the application. DataRepository and CompositeDisposable
 * are new on every call.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * Singleton in the module, so every caller shares one scheduler provider.
     */
    SchedulerProvider getSchedulerProvider();

    CompositeDisposable getCompositeDisposable();

    DataRepository getDataRepository();

    UserSessionPrefs getUserSessionPrefs();

    RxLocation getRxLocation();
}
