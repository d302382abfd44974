package com.bratezo.cmisattendance.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * The device's ANDROID_ID (hex, no '-'), or null when it has none.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
