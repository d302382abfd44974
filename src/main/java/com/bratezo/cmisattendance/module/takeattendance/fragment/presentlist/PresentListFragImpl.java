/*
 * Presenter behind the present-children list. It loads the present list for one attendance in one
 * of three groupings and hands it to the view, and it filters a paged list of ChildAttendance by a
 * search string on the caller's thread. Loading switches to a repository stream chosen by the type
 * number, keeps only that stream's first list, and delivers it on the ui scheduler, with the
 * subscription held in the shared CompositeDisposable.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist;

import androidx.paging.PagedList;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.present.PresentModel;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PresentListFragImpl<V extends PresentListFragView>
        extends BasePresenter<V> implements PresentListFragPresenter<V> {

    @Inject
    public PresentListFragImpl(SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable, DataRepository mDataRepository, UserSessionPrefs mUserSessionPrefs) {
        super(mSchedulerProvider, mCompositeDisposable, mDataRepository, mUserSessionPrefs);
    }

    @Override
    public void getChildData(ChildAttendance childAttendance) {

    }

    @Override
    public void getAttendanceById(int attendance_id) {
        getCompositeDisposable().add(getDataRepository().getAttendanceById(attendance_id)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableObserver<Attendance>() {
                    @Override
                    public void onNext(Attendance attendanceData) {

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
    public List<ChildAttendance> filterChildList(PagedList<ChildAttendance> presentlist, String searchString) {
        // snapshot() returns a fixed copy of the items loaded so far, so later page loads cannot
        // change the list being walked; placeholder slots that are not loaded appear as null and
        // are skipped below.
        List<ChildAttendance> currentList = presentlist.snapshot();
        List<ChildAttendance> localChildList = new ArrayList<>();

        for (ChildAttendance child : currentList) {
            if (child != null) {
                if (child.getPresent_list() != null) {
                    // A child is kept only when it has a present list that contains the search
                    // string; results keep the paged list's order, and no match gives an empty
                    // list.
                    if (child.getPresent_list().contains(searchString)) {
                        localChildList.add(child);
                    }
                }
            }
        }
        return localChildList;
    }

    @Override
    public void getPresentChildList(int attendance_id, int type, String vdc_id, String ward_no) {

        // type 1 = by group, 2 = external, anything else = by household
        getCompositeDisposable().add(Observable.just(type)
                .switchMap(integer -> {
                    if (integer == 1) {
                        return getDataRepository().getPresentAttendanceListByGroup(attendance_id, vdc_id, ward_no);
                    } else if (integer == 2) {
                        return getDataRepository().getPresentAttendanceListByExternal(attendance_id);
                    } else {
                        return getDataRepository().getPresentAttendanceListByHousehold(attendance_id, vdc_id, ward_no);
                    }
                })
                .subscribeOn(getSchedulerProvider().io())
                .take(1)
                .observeOn(getSchedulerProvider().ui())
                .subscribeWith(new DisposableObserver<List<PresentModel>>() {
                    @Override
                    public void onNext(List<PresentModel> list) {
                        // The type goes back with the list so the adapter can tell which grouping
                        // it is showing.
                        getMvpView().refreshAdapter(list, type);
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
