package com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;

/**
 * Presenter that saves a new or edited external participant.
 */
public interface AddExternalPresenter<V extends AddExternalView> extends MvpPresenter<V> {

    void insertExternalData(ExternalData externalData);
}
