/*
 * Operations the take-attendance view can ask of its presenter: day lists built from a session's
 * dates, place lookups, name and number suggestions and deletion. The void methods report back
 * through TakeAttendanceView instead of returning a value.
 */
package com.bratezo.cmisattendance.module.takeattendance;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;
import com.bratezo.cmisattendance.data.local.model.DaysModel;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;

import java.util.List;

public interface TakeAttendancePresenter<V extends TakeAttendanceView> extends MvpPresenter<V> {


    void getGroup(String unitId, String wardId, ExpectedData expectedData, String filter);
    void getDownloadedVdc(int attendanceId);
    void getDownloadedWard(String unitid);
    /**
     * Takes yyyy-MM-dd dates and returns day numbers starting at 1.
     */
    List<Integer> findTotalDays(String startDate, String endDate);
    /**
     * Returns the dates paired with zero-based indexes in place of plain numbers.
     */
    List<DaysModel> getDaysForAttendance(ExpectedData returnedData);
    List<Integer> generateSequentialDays(int total);
    /**
     * Deletes only when the attendance has no upload rows and no external entries.
     */
    void deleteAttendance(int attendanceId, String vdcId, String wardId);
    void filterChildName(String name,int attendanceId, String vdcId, String wardId);
    void filterAdultName(String name,int attendanceId, String vdcId, String wardId);
    void filterMobieNumber(String number, int attendanceId, String vdcId, String wardId);
    void getDownloadedDistrict(int attendanceId);
}
