package com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist;

import androidx.paging.PagedList;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;

import java.util.List;

/**
 * Presenter for the present list. type 1 loads by group, 2 the external participants, anything
 * else by household.
 */
public interface PresentListFragPresenter<V extends PresentListFragView> extends MvpPresenter<V> {

    void getPresentChildList(int attendanceId, int type, String vdcId, String wardId);

    void getChildData(ChildAttendance childAttendance);

    void getAttendanceById(int attendanceId);

    List<ChildAttendance> filterChildList(PagedList<ChildAttendance> presentList, String searchString);
}
