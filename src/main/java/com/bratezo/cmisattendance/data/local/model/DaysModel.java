/*
 * Parcelable pair of a date string and a zero-based day index, for passing between Android
 * components. It shows itself to users as a one-based day label.
 */
package com.bratezo.cmisattendance.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class DaysModel implements Parcelable {

    String date;
    int dayName;

    public DaysModel(String date, int dayName) {
        this.date = date;
        this.dayName = dayName;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them, string first and then int.
     * Swapping the order would read the wrong values.
     */
    protected DaysModel(Parcel in) {
        date = in.readString();
        dayName = in.readInt();
    }

    public static final Creator<DaysModel> CREATOR = new Creator<DaysModel>() {
        @Override
        public DaysModel createFromParcel(Parcel in) {
            return new DaysModel(in);
        }

        @Override
        public DaysModel[] newArray(int size) {
            return new DaysModel[size];
        }
    };

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDayName() {
        return dayName;
    }


    public void setDayName(int dayName) {
        this.dayName = dayName;
    }


    /**
     * The stored index is zero-based, so 1 is added for display. A dayName of 0 with date d gives
     * "Day 1 (d)", and a null date shows as "null" inside the parentheses.
     */
    @NonNull
    @Override
    public String toString() {
        return "Day " + (dayName+1) + " (" + date + ")";
    }

    /**
     * This write order, string and then int, is the order the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeInt(dayName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
