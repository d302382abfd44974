package com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist;

import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.data.local.model.present.PresentModel;

import java.util.List;

/**
 * Callbacks PresentListFragment implements. type is the list kind: 0 by household, 1 by group,
 * 2 external.
 */
public interface PresentListFragView extends BaseView {

    void refreshAdapter(List<PresentModel> attendanceModels, int type);

    /**
     * keyword is a JSON array in the order child name, adult name, mobile number.
     */
    void onSearchQuery(String keyword, String vdcId, String wardId);

    void clearSearch();

    void setPagination(int page);

    void nextButtonPressed();

    void previousButtonPressed();
}
