/*
 * Callbacks the take-attendance presenter uses to push query results into the screen, such as
 * lists for spinners and suggestion boxes.
 */
package com.bratezo.cmisattendance.module.takeattendance;

import androidx.paging.PagedList;

import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.DaysModel;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.district.District;

import java.util.List;

public interface TakeAttendanceView extends BaseView {


    /**
     * Called on the ui thread by TakeAttendanceImpl each time the ward query emits.
     */
    void setWardSpinner(List<Ward> wardList);

    void refreshExternalData();

    void setVdcSpinner(List<VDC> vdcNames);

    void setMenu(int size);

    /**
     * These three receive the suggestion lists from the presenter's filter methods on the ui
     * thread, one call per emission.
     */
    void setChildFilteredItem(List<String> names);

    void setAdultFilteredItem(List<String> names);

    void setMobileFilteredItem(List<String> numbers);

    void setChildAttendance(PagedList<ChildAttendance> childAttendances);

    void setDayForFragment(DaysModel dayModel);

    void setSelectDayAdapter();

    void setDistrictName(District district);


    void onFilterPressed();
}
