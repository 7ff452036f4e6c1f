/*
 * Finds the activity the manifest marks as launcher, starts it under Robolectric with a fixed
 * device id, and lets the main looper run its pending work. It then walks the window's view tree
 * depth first into text, prints that text and checks that it names the snakes and ladders game.
 */
package ludo.game.india;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the manifest's launcher activity, as a device would, and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherShowsTheMenu() throws Exception {
        // Set before launch, so any code that reads the device id gets a fixed value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent, so the test follows whichever activity the
        // package manager reports as the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted to the main thread, so the tree describes the screen after it has
        // handled it.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder screen = new StringBuilder();
        describe(activity.getWindow().getDecorView(), screen);
        System.out.println(launcher.getSimpleName() + " shows:\n" + screen);
        assertTrue(screen.toString().contains("Snakes and Ladders"));
    }

    static void describe(View view, StringBuilder out) {
        // A hidden or gone view ends the walk there: none of its children are listed, even visible
        // ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view with text prints as "  Button: Play"-style lines; a leaf with no text prints only
        // its class; a ViewGroup prints nothing of its own and only recurses.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        } else if (!(view instanceof ViewGroup)) {
            out.append("  ").append(view.getClass().getSimpleName()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
