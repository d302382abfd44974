/*
 * Dialog where the user picks a data source, a district, a VDC and a ward, then hands that choice
 * to the presenter to store it and fetch child data. onAttach builds the Dagger component and
 * injects the presenter, and onCreateView binds the views, attaches the presenter and asks it for
 * districts. The presenter answers through showDistrict, showVdc and showWard, which fill the
 * spinners. Choosing a district requests its VDCs for the checked source, and choosing a VDC
 * requests its wards. Dismissal is passed on to an optional listener, and onDestroyView clears the
 * spinners and detaches the presenter.
 */
package com.bratezo.cmisattendance.module.dashboard.household;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.app.MainApp;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.module.dashboard.di.DaggerMainActivityComponent;
import com.bratezo.cmisattendance.module.dashboard.di.MainActivityComponent;
import com.bratezo.cmisattendance.module.dashboard.di.MainActivityModule;
import com.bratezo.cmisattendance.module.dashboard.household.mvp.HouseholdPresenter;
import com.bratezo.cmisattendance.module.dashboard.household.mvp.HouseholdView;
import com.bratezo.cmisattendance.module.login.mvp.LoginActivity;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HouseholdDialogFragment extends AppCompatDialogFragment implements View.OnClickListener, HouseholdView {

    /**
     * Set by the inject call in onAttach, which runs before onCreateView first uses it.
     */
    @Inject
    HouseholdPresenter<HouseholdView> mPresenter;
    @BindView(R.id.householdmvp_spinner_district)
    Spinner mSpinnerDis;
    @BindView(R.id.householdmvp_spinner_vdc)
    Spinner mSpinnerVdc;
    @BindView(R.id.householdmvp_spinner_ward)
    Spinner mSpinnerWard;
    @BindView(R.id.download_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.download_progress_bar)
    ProgressBar progressBar;
    MainActivityComponent mMainActivityComponent;
    /**
     * The current selections stay null until their spinner reports one, and downloadChildData
     * refuses to go on while any of them is null.
     */
    District mDistrict;
    VDC mVdc;
    String mWard;
    private static int firstItemChecker = 0;
    Context context;
    UserSessionPrefs userSessionPrefs;
    LoginResponse loginResponse;
    MaterialDialog mDialog;
    private DialogInterface.OnDismissListener onDismissListener;
    List<District> districtArrayList = new ArrayList<>();

    /**
     * Stores the listener that onDismiss passes dismissal on to; with null, nothing is passed on.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d("tag", "dismiss");
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.household_download_dialog, container, false);
        // Fills the bound spinner, radio group and progress bar fields and wires the fetch button,
        // so it must come before any use of them below.
        ButterKnife.bind(this, v);
        // Attaching before getDistrict gives the presenter a view to deliver the district list to.
        mPresenter.onAttach(this);
        context = getActivity();
        userSessionPrefs = new UserSessionPrefs(getActivity());
        mPresenter.getDistrict();
        /**Radio button click listener**/
        if (userSessionPrefs.getsaveLogin() != null) {
            District loginDistrict = new District();
            Gson gson = new Gson();
            loginResponse = gson.fromJson(userSessionPrefs.getsaveLogin(), LoginResponse.class);
            // Reloading the district list lets the district be chosen again, so its VDCs are
            // requested with the newly checked source.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                mPresenter.getDistrict();
            });
        }
        mSpinnerDis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // The cast holds because showDistrict fills this spinner with District objects.
                District district = (District) parent.getItemAtPosition(position);
                // The district is kept even when no VDC request follows, so the fetch button can
                // still see it.
                mDistrict = district;
                int dataSourceId = getDataSourceId();
                // Zero means no radio button is checked (getDataSourceId has already shown a
                // message) or an unknown one is; no VDCs are requested then. With the beneficiary
                // button checked, the id is 1 and the call becomes getVdcForDistrict(districtId,
                // 1).
                if (dataSourceId != 0) {
                    if (district.getDISTRICTID() != null) {
                        mPresenter.getVdcForDistrict(district.getDISTRICTID(), dataSourceId);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpinnerVdc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                VDC vdc = (VDC) parent.getItemAtPosition(position);
                mVdc = vdc;
                // Wards are requested for the VDC alone; the data source is not passed on.
                mPresenter.getWardForVdc(vdc.getVDCID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpinnerWard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Ward items are plain strings, as showWard supplies them.
                mWard = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return v;
    }

    /** Maps the checked radio button to a data source: 1 beneficiary, 2 CMIS, 0 none. */
    private int getDataSourceId() {
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        // With nothing checked the group reports NO_ID, so the user is told and 0 is returned.
        if (checkedRadioButtonId == View.NO_ID) {
            showMessage("Radio Button not selected");
            return 0;
        }
        // Any checked id other than the two listed falls through to 0.
        switch (checkedRadioButtonId) {
            case R.id.download_beneficiary_rb:
                return 1;
            case R.id.download_cmis_rb:
                return 2;
        }
        return 0;
    }

    @OnClick(R.id.householdmvp_btn_fetch)
    void downloadChildData() {

        // All three selections are needed to build the Ward below.
        if (mDistrict == null || mWard == null || mVdc == null) {
            showMessage("Error! Values not set");
            return;
        }
        Log.d("download", "ward_id: " + mWard + " " + "vdc_id: " + mVdc.getVDCID() +
                " districtId: " + mDistrict.getDISTRICTID()
        );

        // The Ward joins the district id, the VDC id from getmVDCID and the chosen ward string.
        Ward ward = new Ward(mDistrict.getDISTRICTID(), mVdc.getmVDCID(), mWard);
        // The activity is passed as the context along with all three selections.
        mPresenter.storeDataAndFetchChildData(getActivity(), mDistrict, mVdc, ward);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so adapters and toasts have a context; onCreateView later replaces it with the
        // activity.
        this.context = context;
        // The cast requires the application to be MainApp, whose application component backs this
        // fragment's component.
        MainApp mainApp = (MainApp) getActivity().getApplicationContext();
        mMainActivityComponent = DaggerMainActivityComponent.builder()
                .applicationComponent(mainApp.getApplicationComponent())
                .mainActivityModule(new MainActivityModule())
                .build();
        mMainActivityComponent.inject(this);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
        }

    }

    @Override
    public void showDistrict(List<District> districtList) {
        // ArrayAdapter labels each row with the item's toString, so the District, VDC and String
        // items show as they print.
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, districtList);
        mSpinnerDis.setAdapter(adapter);
    }

    @Override
    public void showWard(List<String> wardList) {
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, wardList);
        mSpinnerWard.setAdapter(adapter);
    }

    @Override
    public void showVdc(List<VDC> vdcList) {
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, vdcList);
        mSpinnerVdc.setAdapter(adapter);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE hides the bar but keeps its space in the layout.
        progressBar.setVisibility(android.view.View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapters so the spinners stop holding the lists once the view is gone, then
        // detaches the presenter, which ends its requests, so nothing calls back into this view.
        mSpinnerWard.setAdapter(null);
        mSpinnerVdc.setAdapter(null);
        mSpinnerDis.setAdapter(null);
        mPresenter.onDetach();
    }

    @Override
    public void showMessage(int resId) {

    }

    @Override
    public void showLoading(String message) {
        // The dialog is built once and reused, so a message passed in a later call does not
        // replace the first one.
        if (mDialog == null) {
            // It can be cancelled by the user, does not close itself on button presses, and shows
            // an indeterminate spinner.
            mDialog = new MaterialDialog.Builder(getActivity())
                    .cancelable(true)
                    .autoDismiss(false)
                    .content(message)
                    .progress(true, 0)
                    .build();
        }
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing.
        if (mDialog != null
                && mDialog.isShowing())
            mDialog.dismiss();
    }


    @Override
    public void onError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void onError(int resId) {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void handleApiError(String error) {
        // The error must not be null, since equals is called on it; "401" clears the session,
        // opens the login screen and finishes the activity, and any other text is shown as a
        // toast.
        if (error.equals("401")) {
            showMessage("Token Expired: Login In Again");
            UserSessionPrefs userSessionPrefs = new UserSessionPrefs(getActivity());
            userSessionPrefs.logOutUser();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();

        } else
            showMessage(error);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void openActivityOnTokenExpire() {

    }
}
