/*
 * Contract between a download screen and its presenter: the view refreshes master, adult and child
 * sizes, shows male, female and transgender totals, opens the household dialog and exposes its DI
 * component, while the presenter, typed to that view, requests those totals, starts the download
 * and checks the user type.
 */
package com.bratezo.cmisattendance.module.dashboard.download.mvp;

import com.bratezo.cmisattendance.base.presenter.MvpPresenter;
import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.module.dashboard.di.MainActivityComponent;

public interface DownloadMVP {
    interface View extends BaseView {
        void updateMasterSize();

        void updateAdultSize();

        void updateChildSize();

        void showHouseHoldDialog();

        void checkUserGroup(String groupName);

        void setMaleText(int totalMale);

        void setFemaleText(int totalFemale);

        void setTransgenderText(int totalTransgender);

        MainActivityComponent getComponent();
    }

    interface DwnPresenter<V extends View> extends MvpPresenter<V> {
        void getToatalRegisteredData();

        void getTotalMaleCount();

        void getTotalFemaleCount();

        void getTotalTransGender();

        void startDownlaod();

        void checkUserType();
    }
}
