/*
 * Stand-in for CalendarPickerView of the range date picker library (com.savvi.rangedatepicker),
 * which no registry here serves. The app only declares a field of this type and calls nothing on
 * it, so this is a plain list view that can be placed in a layout.
 */
package com.savvi.rangedatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CalendarPickerView extends ListView {

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
