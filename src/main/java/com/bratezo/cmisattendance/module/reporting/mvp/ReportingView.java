/*
 * Callbacks the reporting presenter drives: one setter per fetched response or partner item, plus
 * openMainactivity, which the presenter calls only after an upload whose status is "success".
 */
package com.bratezo.cmisattendance.module.reporting.mvp;

import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.module.reporting.pojo.activity.ActivityReportingResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.partner.DataItem;
import com.bratezo.cmisattendance.module.reporting.pojo.project.ProjectResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.variable.VariableResponse;

public interface ReportingView extends BaseView {
    void setActivityAdapter(ActivityReportingResponse response);
    void setProjectAdapter(ProjectResponse projectResponse);
    /**
     * This fully qualified type is the same DataItem class imported above.
     */
    void setPartnerAdapter(com.bratezo.cmisattendance.module.reporting.pojo.partner.DataItem dataItem);
    void setVariableAdapter(VariableResponse variableResponse);
    void openMainactivity();
}
