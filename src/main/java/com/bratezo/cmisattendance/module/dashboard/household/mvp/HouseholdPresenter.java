package com.bratezo.cmisattendance.module.dashboard.household.mvp;

import android.content.Context;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.district.District;

import java.util.List;

/**
 * District, VDC and ward lookups and the beneficiary download. Results come back through
 * HouseholdView; the returned lists are not used.
 */
public interface HouseholdPresenter<V extends HouseholdView> extends MvpPresenter<V> {

    List<District> getDistrict();

    /**
     * dataSourceId is the chosen data source: 1 beneficiary, 2 CMIS.
     */
    List<VDC> getVdcForDistrict(String districtId, int dataSourceId);

    List<Ward> getWardForVdc(String vdcId);

    void storeDataAndFetchChildData(Context context, District district, VDC vdc, Ward ward);
}
