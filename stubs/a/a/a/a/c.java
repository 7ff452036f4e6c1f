package a.a.a.a;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/** Stand-in for the crash-reporting start-up call a(context, kit): it does nothing here. */
public class c {
    public static void a(Context context, Crashlytics kit) {
    }
}
