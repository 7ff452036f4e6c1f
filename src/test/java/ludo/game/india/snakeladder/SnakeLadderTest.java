/*
 * Plays snakes and ladders through Robolectric: openGame presses a menu button on SplashActivity,
 * checks that the started intent targets SnakeLadderGameActivity, and builds that screen from it.
 * The tests press the roll button and read the turn line in tv_turn. They fix the dice by
 * replacing the game's public random field, and read or set bluePosition and redPosition directly.
 * One test draws the board into a bitmap to check the die's pips, which needs native graphics and
 * a surface the DiceView is told exists.
 */
package ludo.game.india.snakeladder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import ludo.game.india.R;
import ludo.game.india.util.BoardDimens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SnakeLadderTest {

    private static SnakeLadderGameActivity openGame(int buttonId) {
        SplashActivity menu = Robolectric.buildActivity(SplashActivity.class).setup().get();
        menu.findViewById(buttonId).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(SnakeLadderGameActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SnakeLadderGameActivity.class, intent).setup().get();
    }

    @Test
    public void menuStartsEachModeAndHidesOneThatIsOff() {
        SnakeLadderGameActivity game = openGame(R.id.btn_vs_player);
        game.findViewById(R.id.btn_roll).performClick();
        // Blue moves first, so one roll hands the turn to Red; in computer mode Red is the
        // computer.
        assertEquals("Red's turn", text(game));
        game = openGame(R.id.btn_vs_computer);
        game.findViewById(R.id.btn_roll).performClick();
        assertEquals("Computer (red)'s turn", text(game));
        BoardDimens.setVsComputer(false);
        SplashActivity menu = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_vs_player).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_vs_computer).getVisibility());
    }

    @Test
    public void computerGameIsPlayedToItsWinner() {
        SnakeLadderGameActivity game = openGame(R.id.btn_vs_computer);
        // A fixed seed makes the dice, and so the whole game, repeat on every run; the 200-turn
        // cap ends the loop even if no one wins.
        game.random = new Random(7);
        Button roll = game.findViewById(R.id.btn_roll);
        for (int turn = 0; turn < 200 && roll.isEnabled(); turn++) {
            roll.performClick();
            // Right after Blue's click the button is off; the one-second idle is what lets the
            // computer's turn run and re-enable it before the next click.
            assertFalse(roll.isEnabled());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The winner is whichever piece stands on 100; the next line checks that one of them does.
        String winner = game.bluePosition == 100 ? "Blue" : "Computer (red)";
        assertEquals(100, Math.max(game.bluePosition, game.redPosition));
        assertFalse(roll.isEnabled());
        assertEquals(winner + " wins!", text(game));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void movesFollowLaddersSnakesAndExactHundred() {
        SnakeLadderGameActivity game = openGame(R.id.btn_vs_player);
        ViewGroup board = game.findViewById(R.id.ll_board);
        DiceView dice = null;
        for (int i = 0; i < board.getChildCount(); i++) {
            if (board.getChildAt(i) instanceof DiceView) {
                dice = (DiceView) board.getChildAt(i);
            }
        }
        // The platform's part: the surface exists, so the holder's callbacks are told.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(dice)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Each nextInt call gives the next roll less one, for a game that adds one to it, so the
        // dice read 3, 5, 4, 1, 3: Blue, Red, Blue, Red, Blue.
        final int[] rolls = {3, 5, 4, 1, 3};
        game.random = new Random() {
            int next;

            @Override
            public int nextInt(int bound) {
                return rolls[next++] - 1;
            }
        };
        Button roll = game.findViewById(R.id.btn_roll);
        roll.performClick();
        // A roll of 3 from the start cannot reach 14 on its own, so a ladder carried Blue up.
        assertEquals(14, game.bluePosition);
        assertEquals("Red's turn", text(game));
        // A 3 has the middle pip and two corners, not the top right one.
        Bitmap face = drawDie(board, dice);
        // Both coordinates use the width, which takes the die as square; the top right spot sits
        // 25 dp in from the right and top edges.
        assertEquals(Color.WHITE, face.getPixel(dice.getWidth() / 2, dice.getWidth() / 2));
        assertNotEquals(Color.WHITE, face.getPixel(dice.getWidth() - dice.dpToPx(25), dice.dpToPx(25)));
        game.redPosition = 12;
        roll.performClick();
        // Red goes 12 + 5 = 17 and a snake brings it down to 7; the 5 face does show the top right
        // pip.
        assertEquals(7, game.redPosition);
        assertEquals(Color.WHITE, drawDie(board, dice).getPixel(dice.getWidth() - dice.dpToPx(25), dice.dpToPx(25)));
        game.bluePosition = 97;
        roll.performClick();
        // Blue on 97 rolls 4, and 101 passes the end, so the move is refused and Blue stays on 97.
        assertEquals(97, game.bluePosition);
        roll.performClick();
        assertEquals(8, game.redPosition);
        roll.performClick();
        // Blue's last roll of 3 takes 97 to exactly 100, which wins the game and leaves the roll
        // button off.
        assertEquals(100, game.bluePosition);
        assertEquals("Blue wins!", text(game));
        assertFalse(roll.isEnabled());
    }

    /** Draws the screen as the platform does, then cuts out the die. */
    private static Bitmap drawDie(ViewGroup board, DiceView dice) {
        // Idling first lets any work posted after the roll finish, so the drawing shows the latest
        // face.
        ShadowLooper.idleMainLooper();
        Bitmap screen = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(screen));
        // getLeft and getTop are relative to the board, the die's direct parent, so they locate
        // the die inside the board's bitmap.
        return Bitmap.createBitmap(screen, dice.getLeft(), dice.getTop(), dice.getWidth(), dice.getHeight());
    }

    private static String text(SnakeLadderGameActivity game) {
        return ((TextView) game.findViewById(R.id.tv_turn)).getText().toString();
    }
}
