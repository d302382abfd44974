/*
 * Presenter for the attendance-taking screen: it loads children's attendance records for an
 * attendance session and place, either filtered by search fields or for one day and group, and
 * hands each result to the view as a paged list. Each query runs on the io scheduler, delivers on
 * the ui scheduler and is added to the CompositeDisposable given to the base presenter, so
 * disposing that container cancels pending work. Loads keep only the first emitted PagedList, so
 * later database changes do not reach the view through these subscriptions.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.attendance;

import android.util.Log;

import androidx.paging.PagedList;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.Group;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class TakeAttendanecFragImpl<V extends TakeAttendanceFragmentView> extends BasePresenter<V> implements TakeAttendanceFragPresenter<V> {

    /**
     * Holds the query most recently started by a load method; each call replaces it, and the
     * subscriptions do not read it back.
     */
    Observable<PagedList<ChildAttendance>> childObservable;



    @Inject
    public TakeAttendanecFragImpl(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, DataRepository dataRepository, UserSessionPrefs userSessionPrefs) {
        super(schedulerProvider, compositeDisposable, dataRepository, userSessionPrefs);
    }

    @Override
    public void getFilteredChildData(ExpectedData attendance, String vdc, String ward, String childName, String adultName, String mobileNumber, int groupId) {

        // hideLoading runs on both the success and the error path, so the indicator is taken down
        // either way.
        getMvpView().showLoading("filtering..");
        // Only the attendance id is taken from the ExpectedData; the search fields and group id go
        // to the repository as given.
        childObservable = getDataRepository().filterChildAttendance(attendance.getAttendance_id(), vdc, ward, childName, adultName, mobileNumber, groupId);

        getCompositeDisposable().add(childObservable
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .take(1)
                .subscribeWith(new DisposableObserver<PagedList<ChildAttendance>>() {
                    @Override
                    public void onNext(PagedList<ChildAttendance> pagedList) {
                        getMvpView().setGroupAdapter(pagedList);
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));


    }

    @Override
    public void getAttendancebyId(int attendance_id) {

        getCompositeDisposable().add(getDataRepository().getAttendanceById(attendance_id)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableObserver<Attendance>() {
                    @Override
                    public void onNext(Attendance attendance) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void insertChildAttendance(ChildAttendance childAttendance, int position) {
        // Saves one child's record; on completion the view shows a message and refreshes only the
        // row at position, the adapter position the change came from.
        getCompositeDisposable().add(getDataRepository().insertChildAttendance(childAttendance)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getMvpView().showMessage("saved");
                        getMvpView().notifyChildDataChanged(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().showMessage("error");
                    }
                })
        );
    }

    @Override
    public void getAllChildData(ExpectedData attendance, String vdc, String ward, String day, int id) {

        getMvpView().showMessage("loading data");
        // id is the group filter; getGroup passes 0 when the place has no groups.
        childObservable = getDataRepository().getAllChildAttendanceData(attendance.getAttendance_id(), vdc, ward, day, id);

        getCompositeDisposable().add(childObservable
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .take(1)
                .subscribeWith(new DisposableObserver<PagedList<ChildAttendance>>() {
                    @Override
                    public void onNext(PagedList<ChildAttendance> pagedList) {
                        getMvpView().setGroupAdapter(pagedList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }

    @Override
    public void getAllChildDataByGroup(ExpectedData attendance, String vdc, String ward, String day, int id) {

        // Same query and result handling as getAllChildData, without the loading message.
        childObservable = getDataRepository().getAllChildAttendanceData(attendance.getAttendance_id(), vdc, ward, day, id);

        getCompositeDisposable().add(childObservable
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .take(1)
                .subscribeWith(new DisposableObserver<PagedList<ChildAttendance>>() {
                    @Override
                    public void onNext(PagedList<ChildAttendance> pagedList) {
                        getMvpView().setGroupAdapter(pagedList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }


    @Override
    public void insertPreviousDayRecord(ExpectedData attendance, String vdc, String ward, String day, int id) {
        // The count is changed inside a lambda that runs on the io thread and read later on the ui
        // thread; unlike a local int it can be changed from a lambda, and its value is visible
        // across threads.
        AtomicInteger count = new AtomicInteger(0);

        // day must be a decimal number string; a non-numeric value makes parseInt throw
        // NumberFormatException before any query starts.
        int num = Integer.parseInt(day);

        // Day 1 has no previous day, so the method stops with a message and nothing is written.
        if (num == 1) {
            getMvpView().showMessage("can' get previous record");
            return;
        }
        // the previous day is looked up in quoted form
        String previousDay = "\"" + Integer.valueOf(num - 1).toString() + "\"";

        // For day "5" the previous day is 4, wrapped in double quotes, and the children present on
        // that day are fetched.
        getCompositeDisposable().add(getDataRepository().getPresentListForDay(attendance.getAttendance_id(), vdc, ward, previousDay, id)
                .subscribeOn(getSchedulerProvider().io())
                .take(1)
                .concatMapCompletable(
                        list -> {
                            List<ChildAttendance> childAttendanceList = new ArrayList<>();
                            for (ChildAttendance childAttendance : list) {
                                // Children already present on day are left out, so the count
                                // covers only new marks; for example 10 present on day 4, 3 of
                                // them already on day 5, gives 7 written and the message "7
                                // previous records inserted".
                                if (!childAttendance.getPresent_list().contains(day)) {
                                    childAttendance.getPresent_list().add(day);
                                    count.getAndIncrement();
                                    childAttendanceList.add(childAttendance);
                                }
                            }
                            Log.d("test_insert", childAttendanceList.size() + " ");
                            // All changed records are written in one call through the list
                            // overload.
                            return getDataRepository().insertChildAttendance(childAttendanceList);
                        })
                .andThen(getDataRepository().getAllChildAttendanceData(attendance.getAttendance_id(), vdc, ward, day, id))
                .observeOn(getSchedulerProvider().ui())
                .take(1)
                .subscribeWith(new DisposableObserver<PagedList<ChildAttendance>>() {
                    @Override
                    public void onNext(PagedList<ChildAttendance> list) {
                        getMvpView().showMessage(count.get() + " previous records inserted");
                        getMvpView().setGroupAdapter(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }

    @Override
    public void getGroup(String vdc_id, String ward_id, ExpectedData expectedData, String day) {


        // The district comes from the stored attendance record while vdc and ward come from the
        // caller; concatMap runs one group lookup per emitted attendance, in order.
        getCompositeDisposable().add(getDataRepository().getAttendanceById(expectedData.getAttendance_id())
                .subscribeOn(getSchedulerProvider().io())
                .concatMap(attendance -> getDataRepository().getGroup(attendance.getDistrict_id(), vdc_id, ward_id))
                .observeOn(getSchedulerProvider().ui())
                .subscribeWith(new DisposableObserver<List<Group>>() {
                    @Override
                    public void onNext(List<Group> groups) {
                        // With groups present the view only gets them for a spinner and no
                        // children are loaded here; with none, every child is loaded by passing 0
                        // as the group id.
                        if (groups.size() > 0) {

                            getMvpView().setGroupSpinner(groups);

                        } else {

                            getAllChildData(expectedData, vdc_id, ward_id, day, 0);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));


    }
}
