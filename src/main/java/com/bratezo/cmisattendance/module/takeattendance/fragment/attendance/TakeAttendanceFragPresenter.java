/*
 * Declares the presenter operations the attendance screen calls, bound to its view through
 * MvpPresenter. They load groups for a VDC code and ward, and load child attendance for a day in
 * full, by group or by child, adult and mobile search. They also save one record at a list
 * position and insert the previous day's record.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.attendance;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;

public interface TakeAttendanceFragPresenter<V extends TakeAttendanceFragmentView> extends MvpPresenter<V> {

    void insertPreviousDayRecord(ExpectedData mainData, String vdCode, String wardCode, String presentedDay, int groupId);

    void getGroup( String vdCode, String wardCode, ExpectedData mainData, String presentedDay);

    void getAttendancebyId(int id);

    void getAllChildData(ExpectedData mainData, String vdCode, String wardCode, String presentedDay, int groupId);

    /**
     * In the fragment, groupId 0 means the prepended "All Household" entry or no spinner
     * selection.
     */
    void getAllChildDataByGroup(ExpectedData mainData, String vdCode, String wardCode, String presentedDay, int groupId);

    /**
     * position is the record's row in the fragment's adapter list, as reported by the adapter
     * callback.
     */
    void insertChildAttendance(ChildAttendance childAttendance, int position);

    void getFilteredChildData(ExpectedData mainData, String vdCode, String wardCode, String childName, String adultName, String mobileNumber, int groupId);
}
