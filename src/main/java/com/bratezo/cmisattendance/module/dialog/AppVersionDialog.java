package com.bratezo.cmisattendance.module.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Shows the text it is made with, e.g. "App Version: 1.0", with an OK button that closes it.
 */
public class AppVersionDialog extends AppCompatDialogFragment {

    private static final String KEY_MESSAGE = "message";

    /**
     * The text goes into the arguments, so it survives the dialog being recreated.
     */
    public static AppVersionDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        AppVersionDialog fragment = new AppVersionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(requireArguments().getString(KEY_MESSAGE))
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .create();
    }
}
