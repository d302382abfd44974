package com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp;

import com.bratezo.cmisattendance.base.view.BaseView;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;

import java.util.List;

/**
 * Callbacks ExternalListFragment implements for its presenter.
 */
public interface ExternalListFragmentView extends BaseView {

    void setAdapterData(List<ExternalData> externalData);

    /**
     * position is the adapter row of the saved entry.
     */
    void notifyDataChanged(int position);

    /**
     * day is the day number as text, "1" for the first day.
     */
    void setDay(String day);
}
