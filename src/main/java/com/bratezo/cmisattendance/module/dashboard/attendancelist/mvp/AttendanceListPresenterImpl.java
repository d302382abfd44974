/*
 * Runs the attendance list screen's actions against the data repository on the io scheduler and
 * reports back to the view on the ui scheduler. The list load subscribes to a stream of all lists
 * and pushes each emission to setAdapter. A single-record fetch, a delete or an approval runs once
 * and then asks the view to reload. Upload pairs a record's external data with its child rows,
 * turns both into JSON strings, sends them to the server, and deletes the local record only when
 * the server answers success. Every subscription is added to the CompositeDisposable passed to the
 * base class.
 */
package com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.google.gson.Gson;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.base.presenter.BasePresenter;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.AttendanceList;
import com.bratezo.cmisattendance.data.local.model.AttendanceUpload;
import com.bratezo.cmisattendance.data.local.model.ChildUpload;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;
import com.bratezo.cmisattendance.data.local.model.upload.ExternalUpload;
import com.bratezo.cmisattendance.data.local.model.upload.UploadWrapper;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.completable.CompletableError;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

public class AttendanceListPresenterImpl<V extends AttendanceListView> extends BasePresenter<V> implements
        AttendanceListPresenter<V> {
    /**
     * All four dependencies go to BasePresenter, and the methods below read them back through its
     * getters.
     */
    @Inject
    public AttendanceListPresenterImpl(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, DataRepository dataRepository, UserSessionPrefs userSessionPrefs) {
        super(schedulerProvider, compositeDisposable, dataRepository, userSessionPrefs);
    }

    @Override
    public void deleteAttendance(final int id, Context context) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete happens only when the user presses Yes; No does nothing here, and the
                // dialog closes on its own.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        // fromAction wraps the repository delete so it runs on the io scheduler,
                        // and the callbacks come back on ui.
                        getCompositeDisposable().add(Completable.fromAction(() ->
                                getDataRepository().deleteAttendanceById(id))
                                .subscribeOn(getSchedulerProvider().io())
                                .observeOn(getSchedulerProvider().ui())
                                .subscribeWith(new DisposableCompletableObserver() {
                                    @Override
                                    public void onComplete() {
                                        getMvpView().showMessage("success");
                                        // The reload after success removes the deleted row from
                                        // the list.
                                        getMvpView().getAttendanceList();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        getMvpView().onError(e.toString());
                                    }
                                }));
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;

                }
            }
        };

        // The passed context must be able to host a dialog, such as the calling activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure you want to delete?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    @Override
    public void uploadAttendance(int attendance_id) {
        // The loading indicator is hidden again in both onComplete and onError.
        getMvpView().showLoading("Uploading...");

        // zip pairs the first emission of each repository stream into one UploadWrapper; take(1)
        // below stops after that first pair, so later data changes do not trigger another upload.
        Observable<UploadWrapper> uploadWrapperObservable = Observable.zip(
                getDataRepository().getAllExternalData(attendance_id),
                getDataRepository().getUploadAttendance(attendance_id),
                (externalData, attendanceUploads) -> new UploadWrapper(externalData, attendanceUploads));
        getCompositeDisposable().add(uploadWrapperObservable.take(1)
                .subscribeOn(getSchedulerProvider().io())
                .switchMap(uploadWrapper -> {
                    // Both lists are serialised inside switchMap, so the work runs on the io
                    // thread chosen by subscribeOn.
                    String child_upload = prepareUploadChild(uploadWrapper.getAttendanceUploads());
                    String external_data = prepareExternalData(uploadWrapper.getExternalData());
                    // The first upload row supplies the record-level fields of the request; with
                    // an empty row list, get(0) throws, and onError's last branch reports it.
                    return getDataRepository().insertAttendanceToServer(uploadWrapper.getAttendanceUploads().get(0),
                            external_data, child_upload);
                })
                .switchMapCompletable(insertResponse -> {
                    // Only a status exactly equal to "success" leads to the local delete; any
                    // other status becomes an error that carries the server's message.
                    if (insertResponse.getStatus().equals("success")) {
                        return Completable.fromAction(() -> getDataRepository().deleteAttendanceById(attendance_id));
                    } else {

                        return CompletableError.error(new Throwable(insertResponse.getMessage()));
                    }
                })

                .observeOn(getSchedulerProvider().ui())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getMvpView().hideLoading();
                        getMvpView().showMessage("upload successful");
                        // The reload no longer shows the uploaded record, because it was deleted
                        // locally just before.
                        getMvpView().getAttendanceList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                        // HTTP failures show their status code, a refused upload (the plain
                        // Throwable made above) the server's message, and every other failure a
                        // generic connection message.
                        if (e instanceof HttpException) {
                            HttpException error = (HttpException) e;
                            // Only the status code is shown, for example "500".
                            getMvpView().handleApiError(String.valueOf(error.code()));

                        } else if (e.getClass() == Throwable.class) {
                            // If the server message is null, String.valueOf turns it into the text
                            // "null".
                            getMvpView().handleApiError(String.valueOf(e.getMessage()));
                        } else {
                            Log.d("error", e.toString());
                            getMvpView().hideLoading();
                            getMvpView().handleApiError("Connection Error");

                        }
                    }
                }));
    }

    /**
     * Builds the JSON array of external children and skips any entry whose present_days is null or
     * empty; when no entry is left, the literal "[]" is sent.
     */
    private String prepareExternalData(List<ExternalData> externalDataArrayList) {
        List<ExternalUpload> externalDataList = new ArrayList<>();
        for (ExternalData externalData : externalDataArrayList) {
            if (externalData.getPresent_days() != null && externalData.getPresent_days().size() > 0) {
                ExternalUpload externalUpload = new ExternalUpload(
                        externalData.getGender(),
                        externalData.getMobileNo(),
                        externalData.getChild_name(),
                        externalData.getChild_ethnicity(),
                        externalData.getChild_age());
                // The days go out as one comma-separated string built by getDays.
                externalUpload.setDays(getDays(externalData.getPresent_days()));
                externalUpload.setCast_define(externalData.getCast_define());
                externalDataList.add(externalUpload);
            }
        }
        if (externalDataList.size() > 0) {
            return new Gson().toJson(externalDataList);
        } else {
            return "[]";
        }
    }

    /**
     * Applies the same filtering to the attendance rows, so rows with no present days are left out
     * of the child upload.
     */
    private String prepareUploadChild(List<AttendanceUpload> attendanceUploads) {
        List<ChildUpload> attendanceList = new ArrayList<>();
        for (AttendanceUpload attendanceUpload : attendanceUploads) {
            if (attendanceUpload.getPresent_days() != null && attendanceUpload.getPresent_days().size() > 0) {
                ChildUpload childUpload = new ChildUpload();
                childUpload.setDay(getDays(attendanceUpload.getPresent_days()));
                childUpload.setGroup_id(attendanceUpload.getGroup_id());
                childUpload.setChild_type(attendanceUpload.getChild_type());
                childUpload.setChild_id(attendanceUpload.getChild_id());
                Log.d("child test", new Gson().toJson(childUpload));
                attendanceList.add(childUpload);
            }
        }
        if (attendanceList.size() > 0) {
            return new Gson().toJson(attendanceList);
        } else {
            return "[]";
        }
    }

    // Joins the days into a comma-separated string; expects a non-empty list.
    private String getDays(ArrayList<String> present_days) {
        StringBuilder commaSepValueBuilder = new StringBuilder();
        for (String aPresent_days : present_days) {
            commaSepValueBuilder.append(aPresent_days);
            commaSepValueBuilder.append(",");

        }
        String days = commaSepValueBuilder.toString();
        // Drops the trailing comma: for ["3","5"] the builder holds "3,5," and the substring gives
        // "3,5". Both callers check size() > 0 first.
        days = days.substring(0, days.length() - ",".length());
        return days;
    }

    @Override
    public void editAttendance(int attendance_id) {

    }

    @Override
    public void getAttendanceList() {
        // The subscriber type means the repository returns a Flowable, which may emit more than
        // once; each emission replaces the adapter's list, and onComplete has nothing to do.
        getCompositeDisposable().add(getDataRepository().getAllAttendanceList()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribeWith(new DisposableSubscriber<List<AttendanceList>>() {
                    @Override
                    public void onNext(List<AttendanceList> attendanceLists) {
                        Log.d("test", new Gson().toJson(attendanceLists));
                        getMvpView().setAdapter(attendanceLists);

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

    /**
     * Opens the take-attendance screen once with the record; take(1) ends the live query so later
     * changes to the attendance table do not open it again.
     */
    @Override
    public void getAttendance(int attendanceId) {
        // Placing observeOn before subscribeOn is fine here: subscribeOn still moves the query to
        // io wherever it sits in the chain.
        getCompositeDisposable().add(getDataRepository().getAttendanceById(attendanceId).take(1)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableObserver<Attendance>() {
                    @Override
                    public void onNext(Attendance value) {
                        getMvpView().openTakeAttendanceFragment(value);

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void changeApprovedStatus(int attendanceId) {
        // The repository returns a Completable; on success the view reloads, so the row shows its
        // new approved state.
        getCompositeDisposable().add(getDataRepository().changeApprovedStatus(attendanceId)
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getMvpView().showMessage("success");
                        getMvpView().getAttendanceList();

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError(e.toString());
                    }
                }));
    }
}
