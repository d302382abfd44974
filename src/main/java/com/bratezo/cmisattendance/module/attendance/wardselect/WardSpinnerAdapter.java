/*
 * An ArrayAdapter of Ward that adds nothing of its own, so each row shows Ward.toString() in the
 * given layout, which must be a TextView.
 */
package com.bratezo.cmisattendance.module.attendance.wardselect;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.bratezo.cmisattendance.data.local.model.Ward;

import java.util.List;

public class WardSpinnerAdapter extends ArrayAdapter<Ward> {

    public WardSpinnerAdapter(@NonNull Context context, int resource, @NonNull List<Ward> wards) {
        // pass the context and arraylist to the base class
        super(context, resource, wards);
    }

}
