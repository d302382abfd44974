package com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp;

import com.bratezo.cmisattendance.base.view.BaseView;

/**
 * Callbacks AddExternalFragment implements.
 */
public interface AddExternalView extends BaseView {

    void setDropDownAdapter();

    /**
     * Called after the participant was saved.
     */
    void onExternalDataInserted();
}
