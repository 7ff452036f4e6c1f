package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/** Stand-in for Fabric, which starts crash reporting with with(context, kit): it does nothing. */
public class Fabric {
    public static void with(Context context, Crashlytics kit) {
    }
}
