/*
 * Supplies the objects the application graph is built from: the Application as Context, session
 * prefs, schedulers, a location client, a Retrofit API client, the Room database and the DAOs
 * taken from it. Methods marked Singleton are created once per component, and prefs, location and
 * database are built from the provided Context. The DAO methods carry no scope and ask the
 * database each time they are called.
 */
package com.bratezo.cmisattendance.di.module;

import android.app.Application;
import android.content.Context;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.database.AppDatabase;
import com.bratezo.cmisattendance.data.setup.ActivityDao;
import com.bratezo.cmisattendance.data.setup.AttendanceDao;
import com.bratezo.cmisattendance.data.setup.ChildAttendanceDao;
import com.bratezo.cmisattendance.data.setup.ChildDao;
import com.bratezo.cmisattendance.data.setup.DistrictDao;
import com.bratezo.cmisattendance.data.setup.ExternalDao;
import com.bratezo.cmisattendance.data.setup.GroupDao;
import com.bratezo.cmisattendance.data.setup.VDCDao;
import com.bratezo.cmisattendance.data.setup.WardDao;
import com.bratezo.cmisattendance.network.ApiInterface;
import com.bratezo.cmisattendance.utils.SchedulerProvider;
import com.patloew.rxlocation.RxLocation;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApplicationModule {

    /** The login call is relative to this; every other call gives its full URL on the same server. */
    private static final String BASE_URL = "https://api.example/api/v1/";

    /**
     * Held for the whole process; the Context given to prefs, location and database is this
     * Application rather than a screen.
     */
    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    public UserSessionPrefs provideUserSessionPrefs(Context context) {
        return new UserSessionPrefs(context);
    }

    @Provides
    @Singleton
    public SchedulerProvider provideSchedulerProvider() {
        return new SchedulerProvider();
    }

    /** Unscoped: each presenter gets its own. */
    @Provides
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    @Singleton
    public RxLocation provideRxLocation(Context context) {
        return new RxLocation(context);
    }

    @Provides
    @Singleton
    public ApiInterface provideApiInterface() {
        // RxJava2CallAdapterFactory lets ApiInterface methods return Rx types, and
        // GsonConverterFactory turns response bodies into models such as DistrictResponse through
        // their SerializedName keys.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    @Provides
    @Singleton
    public AppDatabase provideAppDatabase(Context context) {
        // Delegates to AppDatabase.getInstance; with Singleton scope the component asks for it
        // only once.
        return AppDatabase.getInstance(context);
    }

    /**
     * Unscoped: each call returns whatever vdcDao gives for this database.
     */
    @Provides
    public VDCDao provideVdcDao(AppDatabase db) {
        return db.vdcDao();
    }

    @Provides
    public WardDao provideWardDao(AppDatabase db) {
        return db.wardDao();
    }

    @Provides
    public DistrictDao provideDistrictDao(AppDatabase db) {
        return db.districtDao();
    }

    @Provides
    public ChildDao provideChildDao(AppDatabase db) {
        return db.childDao();
    }

    @Provides
    public ActivityDao provideActivityDao(AppDatabase db) {
        return db.activityDao();
    }

    @Provides
    public AttendanceDao provideAttendanceDao(AppDatabase db) {
        return db.attendanceDao();
    }

    @Provides
    public ChildAttendanceDao provideChildAttendanceDao(AppDatabase db) {
        // The ChildAttendanceDao is taken from studentAttendanceDao.
        return db.studentAttendanceDao();
    }

    @Provides
    public GroupDao provideGroupDao(AppDatabase db) {
        return db.getGroupDao();
    }

    @Provides
    public ExternalDao provideExternalDao(AppDatabase db) {
        return db.getExternalDao();
    }
}
