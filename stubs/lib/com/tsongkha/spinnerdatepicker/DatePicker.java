/*
 * Stand-in for DatePicker of the spinner date picker library (com.tsongkha.spinnerdatepicker),
 * which no registry here serves. The app uses it only as the type handed to
 * DatePickerDialog.OnDateSetListener. It shows year, month and day spinners (NumberPickers, in
 * that order, described "Year", "Month", "Day") kept within the minimum and maximum date; the day
 * spinner can be hidden.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class DatePicker extends FrameLayout {

    interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final NumberPicker mYearSpinner;
    private final NumberPicker mMonthSpinner;
    private final NumberPicker mDaySpinner;
    private final String[] mShortMonths;

    private final Calendar mMinDate = Calendar.getInstance();
    private final Calendar mMaxDate = Calendar.getInstance();
    private final Calendar mCurrentDate = Calendar.getInstance();

    private OnDateChangedListener mOnDateChangedListener;

    DatePicker(Context context, int spinnerTheme) {
        super(context);
        Context spinnerContext = spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context;
        String[] months = new DateFormatSymbols().getShortMonths();
        mShortMonths = Arrays.copyOf(months, 12);

        LinearLayout row = new LinearLayout(spinnerContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        mYearSpinner = newSpinner(spinnerContext, row, "Year");
        mMonthSpinner = newSpinner(spinnerContext, row, "Month");
        mDaySpinner = newSpinner(spinnerContext, row, "Day");
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> {
            mCurrentDate.setTimeInMillis(readSpinners().getTimeInMillis());
            updateSpinners();
            notifyDateChanged();
        };
        mYearSpinner.setOnValueChangedListener(listener);
        mMonthSpinner.setOnValueChangedListener(listener);
        mDaySpinner.setOnValueChangedListener(listener);
    }

    private static NumberPicker newSpinner(Context context, LinearLayout row, String description) {
        NumberPicker spinner = new NumberPicker(context);
        spinner.setContentDescription(description);
        spinner.setWrapSelectorWheel(false);
        spinner.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        int margin = Math.round(8 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        row.addView(spinner, params);
        return spinner;
    }

    /**
     * Sets the limits and the shown date (clamped to the limits).
     */
    void init(Calendar date, Calendar minDate, Calendar maxDate, boolean showDaySpinner,
              OnDateChangedListener listener) {
        mMinDate.setTimeInMillis(minDate.getTimeInMillis());
        mMaxDate.setTimeInMillis(maxDate.getTimeInMillis());
        mCurrentDate.setTimeInMillis(clamp(date).getTimeInMillis());
        mDaySpinner.setVisibility(showDaySpinner ? VISIBLE : GONE);
        mOnDateChangedListener = listener;
        updateSpinners();
    }

    int getYear() {
        return readSpinners().get(Calendar.YEAR);
    }

    /**
     * Zero-based month, as in Calendar.
     */
    int getMonth() {
        return readSpinners().get(Calendar.MONTH);
    }

    int getDayOfMonth() {
        return readSpinners().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date the spinners show, with the day cut to the length of the month and the whole date
     * kept within the limits.
     */
    private Calendar readSpinners() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(mYearSpinner.getValue(), mMonthSpinner.getValue(), 1);
        int day = Math.min(mDaySpinner.getValue(), date.getActualMaximum(Calendar.DAY_OF_MONTH));
        date.set(Calendar.DAY_OF_MONTH, Math.max(1, day));
        return clamp(date);
    }

    private Calendar clamp(Calendar date) {
        Calendar result = dayOf(date);
        if (result.before(dayOf(mMinDate))) {
            return dayOf(mMinDate);
        }
        if (result.after(dayOf(mMaxDate))) {
            return dayOf(mMaxDate);
        }
        return result;
    }

    private static Calendar dayOf(Calendar date) {
        Calendar result = Calendar.getInstance();
        result.clear();
        result.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return result;
    }

    /**
     * Narrows each spinner's range to what the limits allow around the current date, then shows
     * the current date.
     */
    private void updateSpinners() {
        int year = mCurrentDate.get(Calendar.YEAR);
        int month = mCurrentDate.get(Calendar.MONTH);
        int day = mCurrentDate.get(Calendar.DAY_OF_MONTH);
        int minYear = mMinDate.get(Calendar.YEAR);
        int maxYear = mMaxDate.get(Calendar.YEAR);

        int minMonth = year == minYear ? mMinDate.get(Calendar.MONTH) : 0;
        int maxMonth = year == maxYear ? mMaxDate.get(Calendar.MONTH) : 11;

        int minDay = (year == minYear && month == mMinDate.get(Calendar.MONTH))
                ? mMinDate.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = (year == maxYear && month == mMaxDate.get(Calendar.MONTH))
                ? mMaxDate.get(Calendar.DAY_OF_MONTH) : mCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH);

        mYearSpinner.setMinValue(minYear);
        mYearSpinner.setMaxValue(maxYear);
        mYearSpinner.setValue(year);

        // Displayed values must be dropped before the range changes, or NumberPicker rejects a
        // range wider than the array it holds.
        mMonthSpinner.setDisplayedValues(null);
        mMonthSpinner.setMinValue(minMonth);
        mMonthSpinner.setMaxValue(maxMonth);
        mMonthSpinner.setDisplayedValues(Arrays.copyOfRange(mShortMonths, minMonth, maxMonth + 1));
        mMonthSpinner.setValue(month);

        mDaySpinner.setMinValue(minDay);
        mDaySpinner.setMaxValue(maxDay);
        mDaySpinner.setValue(day);
    }

    private void notifyDateChanged() {
        if (mOnDateChangedListener != null) {
            mOnDateChangedListener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
        }
    }
}
