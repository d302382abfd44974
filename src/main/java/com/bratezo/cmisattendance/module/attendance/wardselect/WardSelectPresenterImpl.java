/*
 * Drives a ward-selection screen. It loads districts, VDCs, wards, children, projects and
 * activities from DataRepository and passes each result to the attached WardSelectView. Most
 * repository work runs on io, with results delivered on the ui thread. Attaching the view starts
 * high-accuracy location tracking, whose fixes go to the view. validateData checks the form fields
 * and asks the repository whether a matching attendance already exists; if none does, it builds an
 * Attendance and hands it to storeAttendance, which inserts it, reads the row back and opens the
 * attendance screen. Every subscription goes into the shared CompositeDisposable from
 * BasePresenter.
 */
package com.bratezo.cmisattendance.module.attendance.wardselect;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.Child;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;
import com.bratezo.cmisattendance.data.local.model.activity.ProjectItem;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.local.model.vdc.AllVdc;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;
import com.patloew.rxlocation.RxLocation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang.ArrayUtils;

public class WardSelectPresenterImpl<V extends WardSelectView> extends BasePresenter<V> implements WardSelectPresenter<V> {


    @Inject
    RxLocation rxLocation;
    /**
     * Built once in the constructor with high accuracy and a 10,000 ms interval. The same request
     * is used for the settings check and for live updates, so both ask for the same accuracy.
     */
    private LocationRequest locationRequest;

    @Inject
    public WardSelectPresenterImpl(SchedulerProvider schedulerProvider, CompositeDisposable disposable, DataRepository dataRepository, UserSessionPrefs userSessionPrefs, RxLocation rxLocation) {
        super(schedulerProvider, disposable, dataRepository, userSessionPrefs);
        // rxLocation is assigned here, so it is set before onAttach starts the location work that
        // uses it.
        this.rxLocation = rxLocation;
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10_000);
    }

    @Override
    public void onAttach(V view) {
        // The view is attached before tracking starts because the location callbacks report to
        // getMvpView(). Each attach adds a new location subscription to the composite.
        super.onAttach(view);
        startLocationRefresh();
    }

    @Override
    public void onViewPrepared() {
    }

    @Override
    public void onEndDatePressed(Date date) {

    }

    @Override
    public void onStartDatePressed(Date date) {

    }

    @Override
    public void onProceedPressed() {

    }


    public void startLocationRefresh() {

        // The settings check comes first and yields whether the request can be met.
        // flatMapObservable then swaps in either live updates or the last known location. Fixes
        // arrive on the main thread at onLocationUpdate, and an error in either stage ends the
        // stream with "Can't get Location".
        getCompositeDisposable().add(rxLocation.settings()
                .checkAndHandleResolution(locationRequest)
                .flatMapObservable(isSatisfied ->
                        getLocationObservable(isSatisfied)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(location -> getMvpView().onLocationUpdate(location),
                        throwable -> getMvpView().onError("Can't get Location")));
    }

    private Observable<Location> getLocationObservable(boolean isSatisfied) {
        // When the settings are met, updates follow locationRequest, every 10 s at high accuracy,
        // subscribed on io. Otherwise the view is told first, and only the last known location is
        // used in place of a live stream.
        if (isSatisfied) {
            return rxLocation.location().updates(locationRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            getMvpView().onLocationSettingsUnsuccessful();
            return rxLocation.location().lastLocation().toObservable();
        }
    }

    @Override
    public void getDistrict() {
        // subscribeOn affects the source wherever it sits in the chain, so the query runs on io
        // even though it is written after observeOn, and results arrive on ui.
        getCompositeDisposable().add(getDataRepository().getAllDistrict()
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribe(new Consumer<List<District>>() {
                    @Override
                    public void accept(List<District> districts) throws Exception {
                        // The list is turned into JSON only for the debug log; the view gets the
                        // original list.
                        String data = new Gson().toJson(districts);
                        Log.d("District_list", data);
                        getMvpView().showDistrict(districts);

                    }
                }, throwable -> {
                    // This error path checks attachment before touching the view, then hides the
                    // loading indicator and shows the throwable's text.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    getMvpView().onError(throwable.toString());
                })
        );

    }

    @Override
    public void getVdc(int districtID) {
        // The numeric district ID goes to the repository as a String, e.g. 27 becomes "27". Each
        // list the source emits is passed to showVdc.
        getCompositeDisposable().add(getDataRepository().getAllVdcResponseForDistrict(String.valueOf(districtID))
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableSubscriber<List<AllVdc>>() {
                    @Override
                    public void onNext(List<AllVdc> allVdcs) {
                        getMvpView().showVdc(allVdcs);
                    }

                    @Override
                    public void onError(Throwable t) {
                        getMvpView().onError(t.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Keeps only the wards flagged as downloaded, in repository order. The filtered list reaches
     * the view through showDownloadedData, and is filled inside the subscriber, on the main thread,
     * after this method returns it.
     */
    @Override
    public List<Ward> getDownloadedData() {
        List<Ward> selectedData = new ArrayList<>();
        getCompositeDisposable().add(getDataRepository().getDownloadedWardInfo()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<List<Ward>>() {
                    @Override
                    public void accept(List<Ward> wardList) throws Exception {
                        // selectedData is never cleared, so if the source emits again, its
                        // downloaded wards are appended after the earlier ones and the same
                        // growing list goes to showDownloadedData.
                        for(int i=0;i<wardList.size();i++)
                        {
                            // A ward is kept only when getDownloaded() is true; e.g. for three
                            // wards flagged true, false, true, the first and third are kept in
                            // that order.
                            if (wardList.get(i).getDownloaded())
                            {
                                selectedData.add(wardList.get(i));
                            }
                        }
                        getMvpView().showDownloadedData(selectedData);
                        String data = new Gson().toJson(selectedData);
                        Log.d("Downloaded_list", data);
                    }
                }, throwable -> getMvpView().onError(throwable.toString()))
        );
        return selectedData;
    }

    @Override
    public List<District> getDownloadedDistrictData() {

        // Downloaded districts go through the same showDistrict callback as getDistrict, so both
        // fill the view's district list.
        getCompositeDisposable().add(getDataRepository().getdownloadedDistrict()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribeWith(new DisposableSubscriber<List<District>>() {
                    @Override
                    public void onNext(List<District> districts) {
                        getMvpView().showDistrict(districts);
                    }

                    @Override
                    public void onError(Throwable t) {
                        getMvpView().onError(t.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
        // The districts reach the view only through showDistrict; the caller gets null back.
        return null;
    }

    @Override
    public void getWard(int vdcID) {
        // The list is fixed: whatever vdcID is given, the view gets the 36 ward numbers "1"
        // through "36" as strings.
        String[] wardNumbers = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36"};
        getMvpView().showWard(wardNumbers);
    }

    @Override
    public void getChildData(String districtNumber, String vdcNumber, String wardId) {
        getCompositeDisposable().add(getDataRepository().getChildData(districtNumber, vdcNumber, wardId)
                .observeOn(getSchedulerProvider().ui()) // observeOn() – the thread on which the subscriber receives and processes the observable data and subscribeOn() – the thread on which the observable emits the data.
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableSubscriber<List<Child>>() {
                    @Override
                    public void onNext(List<Child> listResponse) {
                        Log.d("child", ArrayUtils.toString(listResponse));
                        getMvpView().showChildData(listResponse);

                    }

                    @Override
                    public void onError(Throwable t) {
                        getMvpView().onError(t.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    @Override
    public void getAllActivity(String projectId) {
        getCompositeDisposable().add(getDataRepository().getAllActivity(projectId)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableSubscriber<List<ActivityModel>>() {
                    @Override
                    public void onNext(List<ActivityModel> activityModels) {
                        getMvpView().showActivity(activityModels);
                    }

                    @Override
                    public void onError(Throwable t) {
                        getMvpView().onError(t.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @Override
    public void getAllProject() {
        getCompositeDisposable().add(getDataRepository().getAllProject()
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableSubscriber<List<ProjectItem>>() {
                    @Override
                    public void onNext(List<ProjectItem> projectItems) {
                        getMvpView().setProjectSpinner(projectItems);
                    }

                    @Override
                    public void onError(Throwable t) {
                        getMvpView().onError(t.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @Override
    public List<Integer> findTotalDays(String StartDate, String EndDate) {
        // Both dates must be in "yyyy-MM-dd" form. The day count is the absolute millisecond gap
        // floored to whole days, so the order of the two dates does not matter.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = null;
        Date date1 = null;
        int difference = 0;
        try {
            date1 = format.parse(StartDate);
            date2 = format.parse(EndDate);
            long diff = Math.abs(date2.getTime() - date1.getTime());
            // The 86,400,000 ms in a day fit in an int. E.g. a gap of 172,800,000 ms gives 2, and
            // generateSequentialDays(2) returns [1, 2, 3], so both end days are counted.
            difference = (int) ((diff / (1000 * 60 * 60 * 24)));
        } catch (Exception exception) {
            // If either date fails to parse, difference stays 0 and the result is [1], a single
            // day.
            exception.printStackTrace();
        }
        return generateSequentialDays(difference);
    }

    @Override
    public List<Integer> generateSequentialDays(int days) {
        // Returns 1 through days + 1, e.g. days = 3 gives [1, 2, 3, 4]. days = -1 gives an empty
        // list, and anything below -1 makes the ArrayList constructor throw on the negative
        // capacity.
        List<Integer> range = new ArrayList<>(days + 1);
        for (int i = 0, j = 1; i <= days; i++, j++) {
            range.add(j);
        }
        return range;
    }

    @Override
    public void storeAttendance(Attendance attendance) {
        // The insert runs on io and yields the new row's id. The row read back with that id, not
        // the argument, goes to openAttendanceActivity on ui. A failure in either the insert or
        // the lookup reaches onError.
        getCompositeDisposable().add(getDataRepository().insertAttendance(attendance)
                .subscribeOn(getSchedulerProvider().io())
                .flatMapObservable(new Function<Long, Observable<Attendance>>() {
                    @Override
                    public Observable<Attendance> apply(Long aLong) throws Exception {
                        // The generated Long id is narrowed to int for the lookup. The lookup is
                        // live, so only its first row opens the attendance screen.
                        return getDataRepository().getAttendanceById(aLong.intValue()).take(1);
                    }
                })
                .observeOn(getSchedulerProvider().ui())
                .subscribeWith(new DisposableObserver<Attendance>() {
                    @Override
                    public void onNext(Attendance attendance) {
                        getMvpView().openAttendanceActivity(attendance);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("error", e.toString());
                        getMvpView().onError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Checks run in a fixed order: both dates, location, imei, event_id, vdcId, then
     * wardNumber. Only the first failure is shown. For vdcId and wardNumber, "0" means nothing is
     * selected.
     */
    @Override
    public boolean validateData(String start_date, String end_date, String activity, String districtId, String vdcId, String wardNumber, String location, String imei, String userType, String event_id, String project_id) {

        boolean valid = true;
        // TextUtils.isEmpty treats null and "" alike, so a date missing in either way shows the
        // date message and skips all other checks.
        if (!TextUtils.isEmpty(start_date) && !TextUtils.isEmpty(end_date)) {
            if (location == null || location.isEmpty()) {
                getMvpView().showMessage("Can't get Location");
                valid = false;
            } else if (imei == null || imei.isEmpty()) {
                getMvpView().showMessage("Can't get imei");
                valid = false;
            } else if (event_id == null || event_id.isEmpty()) {
                getMvpView().showMessage("Can't get imei");
                valid = false;
            } else if (vdcId == null || vdcId.equals("0")) {
                valid = false;
                getMvpView().showMessage("Vdc not selected");

            } else if (wardNumber == null || wardNumber.equals("0")) {
                valid = false;
                getMvpView().showMessage("Ward not selected");
            } else {
                // A saved attendance counts as a match when project, event, activity, start date,
                // district, VDC and ward are all equal. take(1) keeps only the first count, so the
                // check runs once.
                getCompositeDisposable().add(getDataRepository().getAttendanceNumber(project_id, event_id, activity, start_date, districtId, vdcId, wardNumber)
                        .take(1)
                        .observeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribeWith(new DisposableSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer aInteger) {
                                // A count above zero stops the save and asks the user to edit or
                                // delete. Zero builds the record and saves it.
                                if (aInteger > 0) {
                                    getMvpView().showMessage("Date exists please edit or delete");
                                } else {
                                    // totalDays counts both end days, e.g. a start and end two
                                    // days apart give 3.
                                    int totalDays = findTotalDays(start_date, end_date).size();
                                    Attendance attendance = new Attendance(start_date, end_date, totalDays, activity, districtId, vdcId, wardNumber, location, imei,userType, project_id, event_id);
                                    storeAttendance(attendance);
                                }

                            }

                            @Override
                            public void onError(Throwable t) {
                                Log.d("error",t.toString());
                                getMvpView().onError(t.toString());
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
                );
                // The lookup finishes later, so the method returns false here as well. The save,
                // if any, happens in onNext above, and a caller gets false from every branch.
                valid = false;
            }
        } else {
            getMvpView().showMessage("Error: Select Start date And End Date");
            valid = false;
        }

        return valid;
    }

}
