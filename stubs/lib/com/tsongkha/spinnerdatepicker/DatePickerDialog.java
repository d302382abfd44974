/*
 * Stand-in for DatePickerDialog of the spinner date picker library (com.tsongkha.spinnerdatepicker),
 * which no registry here serves; built by SpinnerDatePickerDialogBuilder. Only what the app uses:
 * show() (from AlertDialog) and OnDateSetListener. The dialog shows a DatePicker; OK hands the
 * chosen date to the listener (month zero-based), Cancel closes it. With the title shown, the
 * title is the chosen date.
 */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener {

    /**
     * Receives the date picked when the user presses OK; monthOfYear is zero-based.
     */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker mDatePicker;
    private final OnDateSetListener mCallBack;
    private final boolean mIsTitleShown;
    private final DateFormat mTitleDateFormat = DateFormat.getDateInstance(DateFormat.LONG);

    DatePickerDialog(Context context, int spinnerTheme, OnDateSetListener callBack,
                     Calendar defaultDate, Calendar minDate, Calendar maxDate,
                     boolean isDayShown, boolean isTitleShown) {
        super(context);
        mCallBack = callBack;
        mIsTitleShown = isTitleShown;

        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), this);

        mDatePicker = new DatePicker(context, spinnerTheme);
        mDatePicker.init(defaultDate, minDate, maxDate, isDayShown, this);
        setView(mDatePicker);
        updateTitle(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mCallBack != null) {
            // Commits a value typed into a spinner's text field before it is read.
            mDatePicker.clearFocus();
            mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(),
                    mDatePicker.getDayOfMonth());
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        updateTitle(year, monthOfYear, dayOfMonth);
    }

    private void updateTitle(int year, int monthOfYear, int dayOfMonth) {
        if (mIsTitleShown) {
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(year, monthOfYear, dayOfMonth);
            setTitle(mTitleDateFormat.format(date.getTime()));
        }
    }
}
