/*
 * Presenter for the take-attendance screen that turns a session's start and end dates into day
 * lists and runs repository queries for places, suggestions and deletion on the io scheduler. Most
 * queries switch to the ui scheduler and hand their results to the attached view through
 * TakeAttendanceView setters. Their subscriptions go into the CompositeDisposable from
 * BasePresenter, while deleteAttendance subscribes directly. Where a query starts from an
 * attendance id, the attendance row is loaded first and its district id drives the follow-up
 * query.
 */
package com.bratezo.cmisattendance.module.takeattendance;

import android.util.Log;

import com.google.gson.Gson;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.data.local.model.DaysModel;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subscribers.DisposableSubscriber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TakeAttendanceImpl<V extends TakeAttendanceView>
        extends BasePresenter<V>
        implements TakeAttendancePresenter<V> {


    /**
     * Dependencies go to BasePresenter, whose getters supply the repository, schedulers,
     * disposables and view used below.
     */
    @Inject
    public TakeAttendanceImpl(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, DataRepository dataRepository, UserSessionPrefs sessionPrefs) {
        super(schedulerProvider, compositeDisposable, dataRepository, sessionPrefs);
    }

    @Override
    public List<Integer> findTotalDays(String start, String end) {
        // Parses with the device's default locale; unlike getDaysForAttendance, the order of the
        // two dates does not matter because the gap is taken as an absolute value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long total = 0;
        try {
            Date d1 = sdf.parse(start);
            Date d2 = sdf.parse(end);
            long diff = Math.abs(d2.getTime() - d1.getTime());
            // Rounding to whole days absorbs a daylight-saving hour in the gap.
            total = Math.round(diff / (24 * 60 * 60 * 1000.0)) ;

        }catch (Exception e){
            // A date that fails to parse leaves total at 0, so the result is the single-day list
            // [1].
            e.printStackTrace();
        }
        // Example: 2021-03-01 to 2021-03-03 gives a two-day gap, so the result is [1, 2, 3]; the
        // count includes both end days.
        return  generateSequentialDays((int) total);

    }

    @Override
    public List<Integer> generateSequentialDays(int total) {
        int day=0;
        ArrayList arrayList = new ArrayList(total+1);

        for(int i = 0; i <= total; i++){
            day++;
            arrayList.add(day);
        }
        return arrayList;
    }

    @Override
    public void deleteAttendance( int attendanceId, String vdcId, String wardId) {
        // Only the first emission of the upload list is used, so a repository stream that keeps
        // emitting does not re-run the check.
        getDataRepository().getUploadAttendance( attendanceId )
                .take( 1 )
                .subscribeOn( getSchedulerProvider().io() )
                .switchMapCompletable( list -> {
                    // Any upload rows or external entries for this attendance abort with an error
                    // and nothing is deleted; only a session with neither is deleted.
                    if (list.size() != 0 && !list.isEmpty() || !getDataRepository().getAllExternalData( attendanceId ).blockingFirst().isEmpty()) {
                        return Completable.error( new Throwable( "no data" ) );
                    } else {
                        // The delete runs only when this completable is subscribed, still on the
                        // io scheduler.
                        return Completable.fromAction( () -> getDataRepository().deleteAttendanceById( attendanceId ) );
                    }
                } ).subscribe( new DisposableCompletableObserver() {
            // Both outcomes are ignored, so the caller learns neither that the delete ran nor that
            // it was refused.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        } );



    }
    @Override
    public void filterChildName(String name , int attendanceId, String vdcId, String wardId) {
        // Each list the repository emits for this name, session and place replaces the child
        // suggestions on the view, on the ui thread; a failure shows its message through onError.
        getCompositeDisposable().add( getDataRepository().filterChildName( name,attendanceId,vdcId,wardId )
                .subscribeOn( getSchedulerProvider().io() )
                .observeOn( getSchedulerProvider().ui() )
                .subscribeWith( new DisposableObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> names) {
                        getMvpView().setChildFilteredItem( names );
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError( e.getMessage() );
                    }

                    @Override
                    public void onComplete() {

                    }
                } ) );
    }

    @Override
    public void filterAdultName(String name,int attendanceId, String vdcId, String wardId) {
        // Same flow as filterChildName for adult names, except that an error ends the subscription
        // without telling the view.
        getCompositeDisposable().add( getDataRepository().filterAdultName( name,attendanceId,vdcId,wardId )
                .subscribeOn( getSchedulerProvider().io() )
                .observeOn( getSchedulerProvider().ui() )
                .subscribeWith( new DisposableObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> names) {
                        getMvpView().setAdultFilteredItem( names );
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                } ) );
    }

    @Override
    public void filterMobieNumber(String number ,int attendanceId, String vdcId, String wardId) {
        // Same flow for mobile numbers; errors likewise end the subscription without reaching the
        // view.
        getCompositeDisposable().add( getDataRepository().filterMobileNumber( number,attendanceId,vdcId,wardId )
                .subscribeOn( getSchedulerProvider().io() )
                .observeOn( getSchedulerProvider().ui() )
                .subscribeWith( new DisposableObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> numbers) {
                        getMvpView().setMobileFilteredItem( numbers );
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                } ) );
    }

    @Override
    public List<DaysModel> getDaysForAttendance(ExpectedData returnedData) {
        // Locale.ENGLISH keeps the formatted dates in the same ASCII-digit form whatever the
        // device language.
        SimpleDateFormat myFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.ENGLISH );
        List<DaysModel> daysModelList = new ArrayList<>(  );
        try {
            Date date1 = myFormat.parse(returnedData.getStart_date());
            Date date2 = myFormat.parse(returnedData.getEnd_date());
            long difference = date2.getTime() - date1.getTime();

            // Rounds to whole days, so a daylight-saving hour in the gap loses no day; an end before
            // the start gives a negative count and an empty list.
            long days = Math.round( difference / (double) TimeUnit.DAYS.toMillis( 1 ) );

             // Each DaysModel pairs a date with its zero-based index: 2021-03-01 to 2021-03-03
             // yields (2021-03-01, 0), (2021-03-02, 1), (2021-03-03, 2).
             Calendar cal = Calendar.getInstance();
             cal.setTime(date1);
            for (int i = 0; i <= days; i++) {
                String date = myFormat.format(cal.getTime());
                daysModelList.add( new DaysModel(date,  i));
                // Advancing by calendar day, not by a fixed 24 hours, keeps every date on the
                // right day across a daylight-saving change.
                cal.add(Calendar.DATE, +1);
            }

        } catch (ParseException e) {
            // Parsing happens before the loop, so on a parse failure the returned list is empty.
            e.printStackTrace();
        }
        // Logs the whole list as JSON under the tag days.
        Log.d("days",new Gson().toJson( daysModelList ));

        return daysModelList;
    }

    @Override
    public void getGroup(String unitId, String wardId, ExpectedData expectedData, String filter) {

    }

    @Override
    public void getDownloadedVdc(int attendanceId) {
        getCompositeDisposable().add(getDataRepository().getAttendanceById( attendanceId )
        .subscribeOn( getSchedulerProvider().io() )
        .switchMap(attendance -> getDataRepository().getVdcOfDistrict( Integer.parseInt( attendance.getDistrict_id() ) ))
        .observeOn( getSchedulerProvider().ui() )
        .subscribeWith( new DisposableObserver<List<VDC>>() {
            @Override
            public void onNext(List<VDC> vdcs) {
                getMvpView().setVdcSpinner( vdcs );
            }

            @Override
            public void onError(Throwable e) {
                getMvpView().onError( e.getMessage() );
            }

            @Override
            public void onComplete() {

            }
        } ) );
    }

    @Override
    public void getDownloadedWard(String unitid) {
        // Integer.parseInt runs on the caller's thread before anything subscribes, so a
        // non-numeric unitid throws straight to the caller and not to onError.
        getCompositeDisposable().add( getDataRepository().getWardOfVdc( Integer.parseInt( unitid ) )
                .subscribeOn( getSchedulerProvider().io() )
                .observeOn( getSchedulerProvider().ui() )
                .subscribeWith( new DisposableSubscriber<List<Ward>>() {
                    @Override
                    public void onNext(List<Ward> wardList) {
                        getMvpView().setWardSpinner( wardList );
                    }



                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                } ));
    }

    @Override
    public void getDownloadedDistrict(int attendanceId) {
        getCompositeDisposable().add( getDataRepository().getAttendanceById( attendanceId )
        .subscribeOn( getSchedulerProvider().io() )
        .switchMap(attendance -> getDataRepository().getdownloadedDistrictById(  attendance.getDistrict_id()  ))
        .observeOn( getSchedulerProvider().ui() )
        .subscribeWith( new DisposableObserver<District>() {
            @Override
            public void onNext(District district) {
                getMvpView().setDistrictName( district );
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        } ));
    }
}
