/*
 * Defines what the presenter can ask of the attendance screen: show paged child records and
 * groups, return the records being edited, redraw single rows, handle search and paging, and go
 * back to the dashboard. TakeAttendanceFragment implements it.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.attendance;

import androidx.paging.PagedList;

import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.Group;

import java.util.List;

public interface TakeAttendanceFragmentView extends BaseView {

    void setGroupAdapter(PagedList<ChildAttendance> chilData);

    /**
     * The fragment returns the adapter's own attendance data here, apart from the PagedList below.
     */
    List<ChildAttendance> getChildAttendanceList();

    /**
     * The PagedList most recently submitted to the adapter.
     */
    PagedList<ChildAttendance> getPagedAttendanceList();

    void openMainActivity();

    void saveToSharedPreference();

    void onCheckBoxSelect(Boolean checkAll);

    /**
     * jsonString is a JSON array in the order child name, adult name, mobile number.
     */
    void onSearchQuery(String jsonString, String vdcCode, String wardCode);

    void clearSearch();

    /**
     * The fragment passes index on to its adapter, five rows per page.
     */
    void setPagination(int index);

    void nextButtonPressed();

    void previousButtonPressed();

    void filterButtonPressed();

    void notifyChildDataChanged(int position);

    void restorePreviousDayRecord();

    void setGroupSpinner(List<Group> groups);
}
