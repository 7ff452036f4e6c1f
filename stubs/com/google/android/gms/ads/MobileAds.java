package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' start-up; there is no ad network to reach here. */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
