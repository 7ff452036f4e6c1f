/*
 * Tests LudoGameActivity in three ways: opening it from the menu screens and reading its seats,
 * playing a whole game against the computer with seeded dice and a simulated clock, and calling
 * roll and move directly on set positions to check the rules. Seats are numbered 1 to 4 and
 * pos[seat][token] holds each token's step: -1 is the yard, 0 the first cell, and 56 the finish,
 * as the win with 55 + 1 shows. In a two-player game the seats are 1 and 3, and seat 3 is the
 * person.
 */
package ludo.game.india.activity.gactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Random;

import ludo.game.india.R;
import ludo.game.india.activity.LudoMainSubActivity;
import ludo.game.india.activity.LudoMainSubCompActivity;
import ludo.game.india.player.ComputerPlayer;
import ludo.game.india.util.BoardDimens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Ludo game as its menus and the public countdown open it, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class LudoGameActivityTest {

    /**
     * Clicks a menu button, then builds the game from the intent that click started.
     */
    private static LudoGameActivity open(Activity menu, int button) {
        menu.findViewById(button).performClick();
        return Robolectric.buildActivity(LudoGameActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /**
     * Seat 3 is the person's seat; with a stake of 5, the wins below leave the player 10 coins.
     */
    private static LudoGameActivity game(int players, boolean vsComp, String startOn) {
        Intent intent = new Intent().putExtra("numberOfPlayer", players).putExtra("vsComp", vsComp)
                .putExtra("userPlayNum", 3).putExtra("startOn", startOn).putExtra("stake", 5);
        return Robolectric.buildActivity(LudoGameActivity.class, intent).setup().get();
    }

    /** Each seat as its name, "C:" before a computer's, "-" when empty. */
    private static String seats(LudoGameActivity game) {
        String out = "";
        for (int seat = 1; seat <= 4; seat++) {
            // Empty seats print "-", the person's and other people's seats print the name,
            // computer seats print "C:" and the name.
            out += (!game.playing[seat] ? "-" : (game.isLocalSeat(seat) ? "" : "C:") + game.nameOf(seat)) + ",";
        }
        return out;
    }

    @Test
    public void menuButtonsOpenGamesWithTheirSeats() {
        BoardDimens.setPlayer2Name("Asha");
        BoardDimens.setComputerName("Robo");
        Activity people = Robolectric.buildActivity(LudoMainSubActivity.class).setup().get();
        // Seat 2 shows the stored name, other seats the defaults; two players take the opposite
        // seats 1 and 3, and three players fill seats 1 to 3.
        assertEquals("Player1,Asha,Player3,Player4,", seats(open(people, R.id.btnLudoMultiplayer)));
        assertEquals("Player1,-,Player3,-,", seats(open(people, R.id.btnLudoTwoPlayer)));
        LudoGameActivity three = open(people, R.id.btnLudoThreePlayer);
        assertEquals("Player1,Asha,Player3,-,", seats(three));
        assertEquals("Turn: Player1 (roll)", ((TextView) three.findViewById(R.id.tv_turn)).getText().toString());
        Activity comp = Robolectric.buildActivity(LudoMainSubCompActivity.class).setup().get();
        // Against the computer every seat but 3 is the computer, under the stored computer name.
        assertEquals("C:Robo,C:Robo,Player3,C:Robo,", seats(open(comp, R.id.btnLudoVsCompMultiplayer)));
        assertEquals("C:Robo,-,Player3,-,", seats(open(comp, R.id.btnLudoVsCompTwoPlayer)));
    }

    @Test
    public void countdownGameIsPlayedToItsWinner() {
        BoardDimens.setComputerName("Robo");
        Intent intent = new Intent().putExtra("vsComp", true).putExtra("numberOfPlayer", 2)
                .putExtra("p1Name", ComputerPlayer.getName()).putExtra("startOn", "both").putExtra("userPlayNum", 3).putExtra("stake", 5);
        LudoGameActivity game = Robolectric.buildActivity(LudoGameActivity.class, intent).setup().get();
        assertEquals("C:Robo,-,Player3,-,", seats(game));
        // A seeded Random gives the same dice every run, so the game always ends the same way.
        game.random = new Random(5);
        ViewGroup frame = game.findViewById(R.id.fl_board);
        // The computer's seat ignores the roll button.
        game.findViewById(R.id.btn_roll).performClick();
        // A dice value of 0 means no roll is waiting to be used.
        assertEquals(0, game.dice);
        // Each pass moves the clock 700 ms so the computer's timed turns run; on seat 3's turn the
        // test rolls and taps all four of its tokens, frame children 5 to 8, so whichever can move
        // does, for at most 5000 passes.
        for (int i = 0; i < 5000 && game.winner == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            if (game.turn == 3) {
                game.findViewById(R.id.btn_roll).performClick();
                for (int t = 0; t < 4; t++) {
                    frame.getChildAt(5 + t).performClick();
                }
            }
        }
        assertEquals(3, game.winner);
        assertEquals("Player3 wins!", ((TextView) game.findViewById(R.id.tv_turn)).getText().toString());
        assertEquals(10, BoardDimens.getCoins());
    }

    @Test
    public void startValuesSixesAndPasses() {
        // With start on 6, seat 1 rolls a 1 with every token in the yard and the turn passes to
        // seat 3; a 6 brings a token to step 0 and keeps the turn, and the next 1 moves it to step
        // 1 and passes the turn back.
        LudoGameActivity six = game(2, false, "6");
        six.roll(1);
        assertEquals(3, six.turn);
        six.roll(6);
        six.move(0);
        assertEquals(0, six.pos[3][0]);
        assertEquals(3, six.turn);
        six.roll(1);
        six.move(0);
        assertEquals(1, six.pos[3][0]);
        assertEquals(1, six.turn);
        // With start on 1, a 6 cannot bring a token out, so the turn passes without a move; a 1
        // brings one out.
        LudoGameActivity one = game(2, false, "1");
        one.roll(6);
        assertEquals(3, one.turn);
        one.roll(1);
        one.move(2);
        assertEquals(0, one.pos[3][2]);
        // With both, a 1 and a 6 each bring a token to step 0, so the sum is 0.
        LudoGameActivity both = game(2, false, "both");
        both.roll(1);
        both.move(0);
        both.roll(6);
        both.move(1);
        assertEquals(0, both.pos[1][0] + both.pos[3][1]);
    }

    @Test
    public void exactFinishCaptureSafeCellsAndWin() {
        LudoGameActivity game = game(2, true, "6");
        game.pos[1][0] = 54;
        // 54 + 3 = 57 passes the finish at 56, so the token stays and, with no other token out,
        // the turn passes to seat 3.
        game.roll(3);
        assertEquals(54, game.pos[1][0]);
        assertEquals(3, game.turn);
        // A roll without a six passes the turn, so each check sets seat 1's turn again.
        game.turn = 1;
        game.pos[1][1] = 2;
        game.pos[3][0] = 31;
        game.pos[3][1] = 34;
        game.pos[3][2] = 26;
        game.roll(3);
        game.move(1);
        // Seat 1's token goes from 2 to 5 and sends seat 3's token at 31 back to the yard, so seat
        // 3's step 31 is seat 1's step 5, an offset of 26.
        assertEquals(-1, game.pos[3][0]);
        game.turn = 1;
        game.roll(3);
        game.move(1);
        game.turn = 1;
        game.roll(6);
        game.move(2);
        // Step 8 meets seat 3's token at 34 (34 - 26) and step 0 meets its token at 26 (26 - 26);
        // neither is captured, so both are safe cells.
        assertArrayEquals(new int[] {54, 8, 0, -1}, game.pos[1]);
        assertArrayEquals(new int[] {-1, 34, 26, -1}, game.pos[3]);
        game.pos[3] = new int[] {56, 56, 56, 55};
        game.turn = 3;
        // 55 + 1 brings the last token to 56, so all four have finished and seat 3 wins.
        game.roll(1);
        game.move(3);
        assertEquals(3, game.winner);
        assertEquals(10, BoardDimens.getCoins());
    }

    @Test
    public void computerCapturesThenLeavesTheYardThenMovesItsLeader() {
        int[] pos = {-1, 20, 30, 5};
        boolean[] all = {true, true, true, true};
        // A token that can capture is chosen first; with no capture, the token in the yard is
        // brought out.
        assertEquals(3, ComputerPlayer.choose(pos, all, new boolean[] {false, false, false, true}));
        assertEquals(0, ComputerPlayer.choose(pos, all, new boolean[4]));
        // With only tokens 1 and 3 able to move and no capture, the one at step 20 is chosen over
        // the one at 5.
        assertEquals(1, ComputerPlayer.choose(pos, new boolean[] {false, true, false, true}, new boolean[4]));
    }
}
