/*
 * Declares the calls the presenter makes on the attendance list screen; the message, loading and
 * error calls it also makes come from BaseView.
 */
package com.bratezo.cmisattendance.module.dashboard.attendancelist.mvp;

import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.AttendanceList;

import java.util.List;

public interface AttendanceListView extends BaseView {

    /**
     * Receives the full current list on each emission from the repository stream.
     */
    void setAdapter(List<AttendanceList> attendanceArrayList);

    void deleteAttendance(List<Attendance> attendanceArrayList);

    void uploadAttendance();

    void openTakeAttendanceFragment(Attendance attendance);

    /**
     * The presenter calls this after a change to make the view request a fresh list.
     */
    void getAttendanceList();

    /**
     * Called by the view itself when approve is tapped, before the presenter changes the status.
     */
    void openApproveDialog(int attendance_id);
}
