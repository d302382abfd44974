package com.bratezo.cmisattendance.module.attendance.activity.mvp;

import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;

import java.util.List;

/**
 * The activity list of one project, with a search box.
 */
public interface ActivitySelectView extends BaseView {

    void openWardSelectFragment(ActivityModel activityModel);

    void setAdapter(List<ActivityModel> activityList);
}
