/*
 * Holds three download responses set once in the constructor and read through getters. A caller
 * that joins the three requests can pass their results on as a single value.
 */
package com.bratezo.cmisattendance.data.local.model;

import com.bratezo.cmisattendance.data.local.model.activity.ActivityResponse;
import com.bratezo.cmisattendance.data.local.model.vdc.AllVdcResponse;

/**
 * Holds the activity, group and all-VDC downloads that are fetched together.
 */
public class DownloadWrapper {

    private ActivityResponse activityResponse;
    private GroupResponse groupResponse;
    private AllVdcResponse allVdcResponse;

    /**
     * Each argument is stored as given, including null.
     */
    public DownloadWrapper(ActivityResponse activityResponse, GroupResponse groupResponse, AllVdcResponse allVdcResponse) {
        this.activityResponse = activityResponse;
        this.groupResponse = groupResponse;
        this.allVdcResponse = allVdcResponse;
    }

    public ActivityResponse getActivityResponse() {
        return activityResponse;
    }

    public GroupResponse getGroupResponse() {
        return groupResponse;
    }

    public AllVdcResponse getAllVdcResponse() {
        return allVdcResponse;
    }
}
