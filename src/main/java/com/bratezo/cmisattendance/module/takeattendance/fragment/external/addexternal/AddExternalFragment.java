/*
 * Shows a dialog for adding an external attendee, or for editing one when an existing ExternalData
 * is passed in, and saves the entered record through the injected presenter. newInstance packs the
 * ExpectedData and the optional ExternalData into the arguments. onCreateView injects
 * dependencies, binds the views and reads both objects back. onViewCreated then fills the
 * spinners, prefills the form when editing and wires the listeners. On save, the fields are
 * validated and built into a new ExternalData, which the presenter stores; its success callback
 * onExternalDataInserted asks the host to refresh and closes the dialog. The host must be a
 * TakeAttendanceActivity, since it is cast to that type for injection and for the refresh.
 */
package com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.base.BaseDialog;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivity;
import com.bratezo.cmisattendance.module.takeattendance.di.TakeAttendanceComponent;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp.AddExternalPresenter;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp.AddExternalView;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.pojo.Ethnicity;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.pojo.Gender;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddExternalFragment extends BaseDialog implements AddExternalView {
    @BindView(R.id.external_ethnicity_spinner)
    AppCompatSpinner mEthnicitySpinner;
    @BindView(R.id.external_gender_spinner)
    AppCompatSpinner mGenderSpinner;
    @BindView(R.id.add_external_age_et)
    EditText mAgeEt;
    @BindView(R.id.add_external_mobile_number_et)
    EditText mMobileEt;
    @BindView(R.id.add_external_name_et)
    EditText mNameEt;
    @BindView(R.id.add_external_save_btn)
    Button mAddBtn;
    @BindView(R.id.add_external_others_et)
    EditText mAddOtherEt;

    /**
     * Entries behind the ethnicity dropdown; their list positions do not match their values, so
     * lookups must search by value.
     */
    List<Ethnicity> ethnicityList = new ArrayList<>();

    /**
     * Entries behind the gender dropdown, where each position equals its value (0 to 3), so
     * populateData can select by value directly.
     */
    List<Gender> genderList = new ArrayList<>();

    @Inject
    AddExternalPresenter<AddExternalView> mPresenter;

    /**
     * Supplies the attendance id for every record saved from this dialog; it is read from the
     * arguments in onCreateView.
     */
    ExpectedData mExpectedData;


    /**
     * The record being edited, or null when adding; it decides whether the form is prefilled and
     * whether present days and the id are carried over on save.
     */
    ExternalData mExternalData;

    private static final String KEY_EXPECTED_DATA = "key_expected_data";

    private static final String KEY_EXTERNAL_DATA = "key_external_data";



    TakeAttendanceComponent attendanceComponent;

    /**
     * The objects go into an arguments Bundle so the framework can restore them if it recreates
     * the fragment; externalData may be null for a new entry.
     */
    public static AddExternalFragment newInstance(ExpectedData expectedData, ExternalData externalData){
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(KEY_EXPECTED_DATA,expectedData);
        mBundle.putParcelable(KEY_EXTERNAL_DATA,externalData);
        AddExternalFragment addExternalFragment = new AddExternalFragment();
        addExternalFragment.setArguments(mBundle);

        return addExternalFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_external_attendance,container,false);
        // Attaches the presenter and binds the view fields before onViewCreated touches any
        // widget.
        initializeDependency(view);
        mExpectedData = getArguments().getParcelable(KEY_EXPECTED_DATA);
        mExternalData = getArguments().getParcelable(KEY_EXTERNAL_DATA);
        return view;
    }

    /**
     * Must run only after setDropDownAdapter has filled the lists and set the adapters, because
     * spinner positions refer to those lists. For example, a stored ethnicity of 5 is found at
     * position 2, after the placeholder and value 1.
     */
    private void populateData() {
        mNameEt.setText(mExternalData.getName());
        mAgeEt.setText(String.valueOf(mExternalData.getChild_age()));
        mMobileEt.setText(String.valueOf(mExternalData.getMobileNo()));
        // the ethnicity list is not ordered by value, so look up the position
        for(int i = 0; i < ethnicityList.size(); i++){
            if(ethnicityList.get(i).getValue() == mExternalData.getChild_ethnicity()){
                mEthnicitySpinner.setSelection(i);
                break;
            }
        }
        // The stored value is used as the position, so gender 2 selects index 2, FEMALE.
        mGenderSpinner.setSelection(mExternalData.getGender());
        // A typed caste is stored only in the other-ethnicity case, so it is restored only then.
        if(mExternalData.getChild_ethnicity() == 6){
            mAddOtherEt.setText(mExternalData.getCast_define());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters are set first so that populateData has positions to select.
        setDropDownAdapter();
        if(mExternalData != null){
            populateData();
        }
        mEthnicitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // value 6 means "other": the caste has to be typed in
                if(((Ethnicity)mEthnicitySpinner.getSelectedItem()).getValue()==6){
                    mAddOtherEt.setVisibility(View.VISIBLE);
                }else{
                    // The field stays hidden for every other value; on save its text is read only
                    // when value 6 is selected.
                    mAddOtherEt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mAddBtn.setOnClickListener(v->{
            String name = mNameEt.getText().toString();
            // Age is trimmed because it is later parsed as an integer; the name is trimmed only
            // for the emptiness check and is saved as typed.
            String age = mAgeEt.getText().toString().trim();
            String mobile = mMobileEt.getText().toString();
            Gender gender = (Gender) mGenderSpinner.getSelectedItem();
            Ethnicity ethnicity = (Ethnicity) mEthnicitySpinner.getSelectedItem();
            if(validateData(name,age,mobile,gender,ethnicity)){
                ExternalData externalData = new ExternalData(mExpectedData.getAttendance_id(),gender.getValue(),mobile,name,ethnicity.getValue(),Integer.parseInt(age));
                // The caste check runs after validateData, so an empty caste is reported only once
                // the other fields pass, and it stops the save before anything is stored.
                if(ethnicity.getValue()==6){
                    String other = mAddOtherEt.getText().toString();
                    if(!other.isEmpty()){
                     externalData.setCast_define(other);
                    }else {
                    showMessage("Please enter caste");
                    return;
                    }
                }
                // When editing, the existing external_id is carried over so the saved record keeps
                // its identity, and so are the marked days. An id of 0 is treated as unassigned and
                // left unset.
                if(mExternalData != null){
                    externalData.setPresent_days(mExternalData.getPresent_days());
                    if(mExternalData.getExternal_id() != 0){
                        externalData.setExternal_id(mExternalData.getExternal_id());
                    }
                }
                // The dialog stays open here; it closes only when the presenter reports success
                // through onExternalDataInserted.
                mPresenter.insertExternalData(externalData);
            }

        });
    }


    /**
     * Every check runs even after one fails, so all bad fields show their errors at once. Position
     * 0 in either spinner is the placeholder with value 0 and counts as no selection.
     */
    private boolean validateData(String name, String age, String mobile, Gender gender, Ethnicity ethnicity) {
        boolean isvalidate = true;
        if(name.trim().length()==0){
            mNameEt.setError("Enter valid data");
            isvalidate = false;
        }
        if(age.length()==0){
            mAgeEt.setError("Enter valid data");
            isvalidate = false;
        }
        if(gender.getValue() == 0 || ethnicity.getValue()== 0){
            showMessage("Please select gender and ethnicity");
            isvalidate = false;
        }
        // Only a lower bound is checked: a 9-character entry fails, while 10 or 11 characters
        // pass.
        if(mobile.length() < 10){
            mMobileEt.setError("must be 10 digit");
            isvalidate = false;
        }

        return isvalidate;
    }

    private void initializeDependency(View view) {
        // The component comes from the host activity; if it is null, nothing is injected or bound,
        // and the presenter and view fields stay unset.
        attendanceComponent = ((TakeAttendanceActivity) getActivity()).getAttendanceComponent();
        if(attendanceComponent!=null){
            attendanceComponent.inject(this);
            mPresenter.onAttach(this);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public void initialize() {

    }

    @Override
    public void setDropDownAdapter() {
        genderList.add(new Gender(0,"Select Item"));
        genderList.add(new Gender(1,"MALE"));
        genderList.add(new Gender(2,"FEMALE"));
        genderList.add(new Gender(3,"OTHERS"));

        ethnicityList.add(new Ethnicity(0,"Select Item"));
        ethnicityList.add(new Ethnicity(1,"दलित - १"));
        ethnicityList.add(new Ethnicity(5,"जनजाति - ५"));
        ethnicityList.add(new Ethnicity(2,"अन्य मधेशी/तराई जातजाती - २"));
        ethnicityList.add(new Ethnicity(4,"मुसलीम - ४"));
        ethnicityList.add(new Ethnicity(3,"ब्राहमण क्षेत्री - ३"));
        ethnicityList.add(new Ethnicity(6,"अन्य – जात खुलाउनुहोसू - ६"));

        ArrayAdapter<Gender> genderArrayAdapter = new ArrayAdapter<Gender>(getActivity(),android.R.layout.simple_list_item_1,genderList);
        ArrayAdapter<Ethnicity> arrayAdapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_list_item_1,ethnicityList);
        mGenderSpinner.setAdapter(genderArrayAdapter);
        mEthnicitySpinner.setAdapter(arrayAdapter);


    }

    /**
     * Called by the presenter on success; it refreshes the host's external list before dismissing
     * the dialog.
     */
    @Override
    public void onExternalDataInserted() {
        ((TakeAttendanceActivity) getActivity()).refreshExternalData();
        dismiss();
    }


}
