/*
 * Drives the household screen's location pickers and its beneficiary download. Each method
 * subscribes a repository stream into the shared CompositeDisposable, runs the work on the io
 * scheduler and reports back on the ui scheduler through the attached HouseholdView. The VDC
 * lookup takes a district id and the ward lookup takes a VDC id, so the selection narrows step by
 * step, and each result reaches the screen through a show callback. storeDataAndFetchChildData
 * then takes the three chosen items and runs one chain that downloads child, activity, group and
 * VDC data and stores it locally.
 */
package com.bratezo.cmisattendance.module.dashboard.household.mvp;

import android.content.Context;
import android.util.Log;

import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.data.local.model.Child;
import com.bratezo.cmisattendance.data.local.model.ChildResponse;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.VdcResponse;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.local.model.district.DistrictResponse;
import com.bratezo.cmisattendance.data.local.model.ward.WardResponse;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Every subscription goes into the CompositeDisposable from the base presenter, so clearing or
 * disposing that container cancels any lookup or download still in flight.
 */
public class HouseholdPresenterImpl<V extends HouseholdView> extends BasePresenter<V> implements HouseholdPresenter<V> {


    @Inject
    public HouseholdPresenterImpl(SchedulerProvider schedulerProvider, CompositeDisposable disposable,
                              DataRepository dataRepository, UserSessionPrefs prefs) {
        super(schedulerProvider, disposable, dataRepository, prefs);
    }

    /**
     * Shows the progress bar, then fetches districts. A response whose status is not exactly
     * "success" sends its message to handleApiError. The returned list is always null; the
     * districts reach the view only through showDistrict.
     */
    @Override
    public List<District> getDistrict() {
        getMvpView().showProgressBar();
        getCompositeDisposable().add(
                getDataRepository().getDistrictResponse()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribeWith(new DisposableObserver<DistrictResponse>() {
                            @Override
                            public void onNext(DistrictResponse response) {
                                getMvpView().hideLoading();
                                getMvpView().hideProgressBar();
                                if (response.getStatus().equals("success")) {
                                    getMvpView().showDistrict(response.getData().getDistrict());
                                } else {
                                    getMvpView().handleApiError(response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                getMvpView().hideProgressBar();
                                // An HTTP failure reports only the numeric status code, so a 404
                                // response shows "404". Any other error, such as no network, is
                                // logged and reported as "Connection Error".
                                if (e instanceof HttpException) {
                                    HttpException error = (HttpException) e;
                                    getMvpView().handleApiError(String.valueOf(error.code()));
                                } else {
                                    Log.d("error", e.toString());
                                    getMvpView().hideLoading();
                                    getMvpView().handleApiError("Connection Error");
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
        return null;
    }

    @Override
    public List<VDC> getVdcForDistrict(String districtId, int dataSourceId) {
        getCompositeDisposable().add(getDataRepository().getVdcResponse(districtId,dataSourceId)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableObserver<VdcResponse>() {
                    @Override
                    public void onNext(VdcResponse vdcResponse) {
                        getMvpView().hideProgressBar();
                        // A status other than "success" never calls showVdc, so the VDC list stays
                        // as it was and only the indicators are hidden.
                        if (vdcResponse.getStatus().equals("success")) {
                            getMvpView().showVdc(vdcResponse.getData());
                        }
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideProgressBar();
                        getMvpView().hideLoading();
                        // Every failure is reduced to the same fixed text, so the cause itself
                        // does not reach the view.
                        getMvpView().handleApiError("error ");
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
        return null;
    }

    @Override
    public List<Ward> getWardForVdc(String vdcid) {
        getMvpView().showProgressBar();
        getCompositeDisposable().add(
                getDataRepository().getWardResponse(vdcid)
                        .observeOn(getSchedulerProvider().ui())
                        .subscribeOn(getSchedulerProvider().io())
                        .subscribeWith(new DisposableObserver<WardResponse>() {
                            @Override
                            public void onNext(WardResponse wardResponse) {
                                getMvpView().hideProgressBar();
                                if (wardResponse.getStatus().equals("success")) {
                                    getMvpView().showWard(wardResponse.getmData());
                                }
                                getMvpView().hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                getMvpView().hideProgressBar();
                                getMvpView().hideLoading();
                                getMvpView().handleApiError(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
        return null;
    }

    @Override
    public void storeDataAndFetchChildData(Context context, District district, VDC vdc, Ward ward) {

        // All three ids must be non-null. Otherwise the method only shows "Error: Select all
        // field" and starts nothing.
        if (district.getDISTRICTID() != null && ward.getWARDID() != null && vdc.getVDCID()!= null ) {
            // The ids must be numeric strings. For an id like "12a", parseInt throws
            // NumberFormatException here on the calling thread, before any subscription exists.
            int districtId = Integer.parseInt(district.getDISTRICTID());
            int wardId = Integer.parseInt(ward.getWARDID());
            int vdcId = Integer.parseInt(vdc.getVDCID());
            getMvpView().showLoading("Downloading Beneficiary Profile");
            // A raw reference to this presenter that the lambdas below use to reach the repository
            // and the view.
            HouseholdPresenterImpl presenter = this;
            getCompositeDisposable()
                    .add(getDataRepository().getAllAttendance().toObservable()
                            .subscribeOn(getSchedulerProvider().io())
                            // Refuse to download while local attendance records are still pending
                            .flatMap(attendances -> {
                                // Any stored attendance blocks the download. With 3 pending
                                // records the chain fails with the upload-or-clear message,
                                // onError passes that message to handleApiError, and the stored
                                // children are left untouched.
                                if (attendances.size() > 0) {
                                    return Observable.error(new Throwable("Upload or Clear attendance data to download"));
                                } else {
                                    return presenter.getDataRepository().downloadChildData(districtId, vdcId, wardId);
                                }
                            })
                            .take(1)
                            .flatMapCompletable(response -> {
                                // The loader is dismissed before the status check, so it closes
                                // whether or not the response succeeded.
                                presenter.getMvpView().hideLoading();
                                if (!response.getStatus().equals("success"))
                                    return Completable.error(new Throwable(response.getMessage()));
                                ChildResponse.MasterData data = response.getData().getmMasterData();


                                List<Child> list = new ArrayList<>();
                                // Each child is stamped with the ward name, district and VDC from
                                // the response's master data. The whole list then replaces the
                                // stored children in one delete-and-insert.
                                for (Child child : response.getData().getChildren()) {
                                    child.setWard_name(data.getWard());
                                    child.setDistrictId(data.getDistrict());
                                    child.setVdcId(data.getVdc());
                                    list.add(child);
                                }
                                return presenter.getDataRepository().deleteAndinsertChildData(list, data);
                            })
                            .andThen(getDataRepository().downloadActivityVdcAndGroupData())
                            .concatMap(downloadWrapper -> {
                                // All three responses must report "success". If any one fails,
                                // nothing from this wrapper is stored and the group-or-activity
                                // error is raised.
                                if (downloadWrapper.getActivityResponse().getStatus().equals("success") &&
                                        downloadWrapper.getGroupResponse().getStatus().equals("success") &&
                                            downloadWrapper.getAllVdcResponse().getStatus().equals("success")) {
                                    // The wrapper passes through unchanged. It is then handed to
                                    // the repository, together with the selected district, VDC and
                                    // ward, to be stored locally.
                                    return Observable.fromCallable(() -> downloadWrapper);
                                } else {
                                    return Observable.error(new Throwable
                                            ("Error while downloading group or activity data"));
                                }
                            }).concatMapCompletable(downloadWrapper -> presenter.getDataRepository()
                            .storeDistrictVdcWardAllVdcActivityGroup(district, vdc, ward, downloadWrapper))
                            .observeOn(getSchedulerProvider().ui())
                            .subscribeWith(new DisposableCompletableObserver() {
                                // Runs only after every step above has completed, and on the ui
                                // thread because of the observeOn before it.
                                @Override
                                public void onComplete() {
                                    getMvpView().showMessage("Successfully downloaded Beneficiary Profile");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    getMvpView().hideLoading();
                                    getMvpView().handleApiError(e.getMessage());
                                }
                            }));
        } else  getMvpView().showMessage("Error: Select all field");

    }

}
