/*
 * Dialog that shows the details of one ChildAttendance. newInstance puts the child into the
 * argument Bundle; onCreateView inflates the layout, binds the six TextViews with ButterKnife and
 * fills them from that child; onDestroyView then releases the bindings. The bound views exist only
 * between those two callbacks.
 */
package com.bratezo.cmisattendance.module.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.base.BaseDialog;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;

/**
 * Shows one child's details: name, ethnicity, contact number, gender, age and the adult's name.
 * The child travels in the arguments, so it is still there when the dialog is recreated.
 */
public class ChildInfoDialog extends BaseDialog {

    /**
     * Bundle key used by both newInstance and onCreateView; both must use the same value.
     */
    private static final String KEY_CHILD = "key_child";

    @BindView(R.id.dialog_child_info_name1)
    TextView mChildName;
    @BindView(R.id.dialog_child_info_ethnicity1)
    TextView mEthnicity;
    @BindView(R.id.dialog_child_info_contact1)
    TextView mContact;
    @BindView(R.id.dialog_child_info_gender1)
    TextView mGender;
    @BindView(R.id.dialog_child_info_age1)
    TextView mAge;
    @BindView(R.id.dialog_child_info_adult_name1)
    TextView mAdultName;

    private Unbinder mUnbinder;

    public static ChildInfoDialog newInstance(ChildAttendance child) {
        Bundle args = new Bundle();
        // The child must be Serializable to go into the Bundle.
        args.putSerializable(KEY_CHILD, child);
        ChildInfoDialog dialog = new ChildInfoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_child_info, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // With no arguments or no stored child this is null, and the text views keep whatever the
        // layout sets.
        ChildAttendance child = getArguments() == null ? null
                : (ChildAttendance) getArguments().getSerializable(KEY_CHILD);
        if (child != null) {
            mChildName.setText(child.getChildName());
            mEthnicity.setText(child.getChild_ethnicity());
            mContact.setText(child.getMobile_number());
            mGender.setText(child.getChild_gender());
            // String.valueOf is needed because setText(int) treats an int as a string resource id;
            // age 7 would be looked up as resource 7.
            mAge.setText(String.valueOf(child.getChild_age()));
            mAdultName.setText(child.getAdult_name());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields; setting mUnbinder to null makes a second call do
        // nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
