/*
 * Drives SplashScreen, the main menu, through the first launch, choosing and uploading a profile
 * picture, and opening each menu entry. Native graphics mode makes bitmaps really encode and
 * decode, so a picked PNG can be read. Each test fixes the device id first; the upload test
 * registers MediaStoreProvider under the "media" authority and then reads the uploaded record back
 * from Firebase under that id. Tests that should skip the welcome dialogs call BoardDimens.prepare
 * first.
 */
package ludo.game.india.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import ludo.game.india.MediaStoreProvider;
import ludo.game.india.R;
import ludo.game.india.activity.oactivity.CoinOnlineGame;
import ludo.game.india.activity.oactivity.OnlineActivity;
import ludo.game.india.activity.oactivity.PublicOnlineActivity;
import ludo.game.india.service.MyUploadService;
import ludo.game.india.snakeladder.SplashActivity;
import ludo.game.india.util.BoardDimens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashScreenTest {
    /**
     * The Robolectric application, whose content resolver and started-service queue the tests use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The same id is the key read back from the database at profile_images/device-a.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchGivesBonusThenAsksName() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // On first launch the stored coins are 0 and the screen shows 5, so 5 are added; rank is
        // max(1, 1000 - 5) = 995.
        assertEquals("5", ((TextView) splash.findViewById(R.id.tv_splash_coin_balance)).getText().toString());
        assertEquals("#Rank 995", ((TextView) splash.findViewById(R.id.tv_splash_rank)).getText().toString());
        // With no profile image stored, the picture is a bitmap rather than a resource image.
        assertTrue(((ImageView) splash.findViewById(R.id.iv_profile)).getDrawable() instanceof BitmapDrawable);

        // Confirming the first dialog, then letting 500 ms of clock pass, brings up the name
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_splash_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog profile = ShadowDialog.getLatestDialog();
        EditText name = profile.findViewById(R.id.et_dialog_name);
        profile.findViewById(R.id.btn_dialog_splash_ok).performClick();
        // An empty name is refused with an error on the field, and the dialog stays open.
        assertEquals("Please Enter", name.getError().toString());
        assertTrue(profile.isShowing());
        name.setText("Asha");
        profile.findViewById(R.id.btn_dialog_splash_ok).performClick();
        assertFalse(profile.isShowing());
        assertEquals("Asha", BoardDimens.getPlayerName());

        // Clearing the dialog record means any dialog on the second launch would be seen; none
        // appears and coins stay at 5, so the bonus is given once.
        ShadowDialog.reset();
        SplashScreen second = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("5", ((TextView) second.findViewById(R.id.tv_splash_coin_balance)).getText().toString());
    }

    @Test
    public void pickedProfileImageIsSavedShownAndUploaded() {
        BoardDimens.prepare();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(R.id.iv_profile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_profile).performClick();
        // Tapping the profile picture and then the dialog's picture opens an image picker for a
        // result with request code 1981.
        ShadowActivity.IntentForResult pick = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(1981, pick.requestCode);
        Intent picker = pick.intent;

        shadowOf(splash).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // A cancelled pick only shows a toast and stores no path.
        assertEquals("Taking picture failed.", ShadowToast.getTextOfLatestToast());

        // An 8 by 8 green PNG is registered as the content behind the picked URI so the screen can
        // decode it.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF00AA00);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://picker/1");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(splash).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(BoardDimens.getProfileImagePath().startsWith("content://media/"));
        assertNotNull(((ImageView) splash.findViewById(R.id.iv_profile)).getDrawable());

        // Saving the picture also queued the upload service; the test runs that service itself
        // with the queued intent.
        Intent upload = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MyUploadService.class, upload).create().startCommand(0, 1);
        idle();
        assertEquals("Upload Successfully", ShadowToast.getTextOfLatestToast());
        // A one-slot array lets the anonymous listener hand its value out to the test.
        final Object[] stored = new Object[1];
        FirebaseDatabase.getInstance().getReference("profile_images").child("device-a").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                stored[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        assertNotNull(stored[0]);

        // A URI with no registered content makes the upload fail and shows the retry toast.
        Robolectric.buildService(MyUploadService.class, new Intent("action_upload").putExtra("extra_file_uri", Uri.parse("content://picker/missing"))).create().startCommand(0, 2);
        idle();
        assertEquals("Failed To UpLoad Retry", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuButtonsOpenTheirScreensAndBannersFallBackToGoogle() {
        BoardDimens.prepare();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The two arrays pair up by index: button i must start screens[i].
        int[] buttons = {R.id.btnLudoMultiplayer, R.id.btnLudoVsComp, R.id.iv_setting, R.id.btn_with_friend, R.id.btn_public, R.id.btn_coin_match, R.id.btnSnkLad};
        Class<?>[] screens = {LudoMainSubActivity.class, LudoMainSubCompActivity.class, SettingActivity.class, OnlineActivity.class, PublicOnlineActivity.class, CoinOnlineGame.class, SplashActivity.class};
        idle();
        assertGoogleBanner(splash);
        for (int i = 0; i < buttons.length; i++) {
            splash.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(splash).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Indexes 0 to 4 are opened as well and must show a banner; the coin match and snakes
            // and ladders screens are only checked as the target started.
            if (i < 5) {
                assertGoogleBanner(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get());
            }
        }
    }

    private static void assertGoogleBanner(Activity screen) {
        idle();
        ViewGroup container = screen.findViewById(R.id.adViewContainer);
        // The banner must be the container's last child, after anything else placed there.
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof com.google.android.gms.ads.AdView);
    }
}
