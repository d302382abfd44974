/*
 * Presenter contract: a view is attached and detached, subscriptions started and stopped, API
 * errors routed, and logout recorded.
 */
package com.bratezo.cmisattendance.base.presenter;

import com.bratezo.cmisattendance.base.view.BaseView;

public interface MvpPresenter<V extends BaseView> {
    void onAttach(V view);

    void onDetach();

    void handleApiError(String message);


    void subscribe();

    void unSubscribe();

    void setUserAsLoggedOut();


}
