/*
 * Callbacks the household presenter uses to hand district, VDC and ward lists to the screen and to
 * toggle its progress bar.
 */
package com.bratezo.cmisattendance.module.dashboard.household.mvp;

import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.district.District;

import java.util.List;

public interface HouseholdView extends BaseView {
    void showDistrict(List<District> district);
    void showVdc(List<VDC> vdcs);
    void showWard(List<String> wards);
    void showProgressBar();
    void hideProgressBar();

}
