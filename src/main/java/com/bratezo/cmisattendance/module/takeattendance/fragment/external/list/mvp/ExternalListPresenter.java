/*
 * Presenter contract for the external-participant list of one attendance. It loads the entries by
 * attendance id, then inserts, deletes or updates single entries.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;

/**
 * Presenter for the external participants of one attendance.
 */
public interface ExternalListPresenter<V extends ExternalListFragmentView> extends MvpPresenter<V> {

    void getAllExternalData(int attendanceId);

    void insertExternalData(ExternalData externalData, int position);

    void deleteExternalData(ExternalData externalData);

    void updateExternalAttendance(ExternalData externalData);
}
