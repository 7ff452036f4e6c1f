/*
 * Drives the coin match through Robolectric: each test presses the coin match button on
 * SplashScreen and builds CoinOnlineGame from the intent that press starts. device() rewrites the
 * secure ANDROID_ID, so two screens built one after another in one process present different ids.
 * Both screens read the same static coin balance in BoardDimens. One test leaves a player short of
 * the fee; the other pairs two players and checks the hand-off to LudoOnlineActivity and the coins
 * taken.
 */
package ludo.game.india.activity.oactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ludo.game.india.R;
import ludo.game.india.activity.SplashScreen;
import ludo.game.india.activity.gactivity.LudoOnlineActivity;
import ludo.game.india.util.BoardDimens;

@RunWith(RobolectricTestRunner.class)
public class CoinOnlineGameTest {

    private static void device(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static Intent coinMatchFromMenu() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(R.id.btn_coin_match).performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void tooFewCoinsClosesWithoutSearching() {
        device("device-a");
        BoardDimens.prepare();
        BoardDimens.setPlayerName("Asha");
        BoardDimens.addCoins(4);
        // Only create() is run, and by then the screen must already be finishing with its toast
        // shown, with the session code left at 0.
        CoinOnlineGame coin = Robolectric.buildActivity(CoinOnlineGame.class, coinMatchFromMenu()).create().get();
        assertTrue(coin.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not enough coins"));
        assertEquals(0, coin.sessionCode);
    }

    @Test
    public void twoCoinPlayersMeetAndPayTheFee() {
        BoardDimens.prepare();
        BoardDimens.setPlayerName("Asha");
        BoardDimens.addCoins(10);
        device("device-a");
        ActivityController<CoinOnlineGame> host = Robolectric.buildActivity(CoinOnlineGame.class, coinMatchFromMenu()).setup();
        // Posted callbacks run only when the main looper idles, so the host finishes setting up
        // before the joiner is built.
        shadowOf(Looper.getMainLooper()).idle();
        device("device-b");
        ActivityController<CoinOnlineGame> joiner = Robolectric.buildActivity(CoinOnlineGame.class, coinMatchFromMenu()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<CoinOnlineGame> side : new ActivityController[]{host, joiner}) {
            Intent game = shadowOf(side.get()).getNextStartedActivity();
            assertEquals(LudoOnlineActivity.class.getName(), game.getComponent().getClassName());
            assertEquals(5, game.getIntExtra("stake", 0));
            side.pause().stop().destroy();
        }
        // Starting from 10 coins with a stake of 5, each side pays from the one process-wide
        // balance: 10 - 5 - 5 = 0.
        assertEquals(0, BoardDimens.getCoins());
    }
}
