/*
 * Plays online on several simulated devices in one Robolectric process. A device is only a change
 * of the secure device id and stored player name before a screen is built, and all screens share
 * one FirebaseDatabase. Screens open each other through the application's started-activity queue,
 * which next pops in order and builds. The tests cover joining by code, turns kept in step on both
 * boards, public matchmaking, reuse of day-old codes, chat and refused joins.
 */
package ludo.game.india.activity.gactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ludo.game.india.R;
import ludo.game.india.activity.oactivity.JoinOnlineActivity;
import ludo.game.india.activity.oactivity.OnlineActivity;
import ludo.game.india.activity.oactivity.PublicOnlineActivity;
import ludo.game.india.activity.oactivity.StartOnlineActivity;
import ludo.game.india.util.BoardDimens;

/** Online play on two simulated devices sharing the in-memory database. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {
    /**
     * One day in milliseconds, 86,400,000; rooms are dated two days back to be older than that.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Screens built after this call run as this device, until the next call.
     */
    static void device(String id, String storedName) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
        BoardDimens.setPlayerName(storedName);
    }

    /** Opens the next screen started by any activity, which must be of the given class. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (type == LudoOnlineActivity.class) {
            // Both games run in one process sharing one stored name, so before each is built the
            // name is set to match its seat: Ann for seat 1, Bob otherwise.
            BoardDimens.setPlayerName(intent.getIntExtra("my_player", 0) == 1 ? "Ann" : "Bob");
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Both games just started, each on its own device: host Ann in seat 1, friend Bob in seat 3. */
    static LudoOnlineActivity[] games() {
        // The two queued games can start in either order, so they are sorted by seat.
        LudoOnlineActivity a = next(LudoOnlineActivity.class), b = next(LudoOnlineActivity.class);
        idle();
        return a.mySeat() == 1 ? new LudoOnlineActivity[]{a, b} : new LudoOnlineActivity[]{b, a};
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void press(Activity a, int editId, String typed, int buttonId) {
        ((EditText) a.findViewById(editId)).setText(typed);
        a.findViewById(buttonId).performClick();
        idle();
    }

    /** The chat list's size and the words of its last row. */
    static String chat(Activity a) {
        ListView list = (ListView) a.findViewById(R.id.lv_chat);
        // Builds the last row's view from the adapter and joins its four texts, so "1:Me :hi"
        // means one row whose sent title and message read "Me :" and "hi".
        View row = list.getAdapter().getView(list.getCount() - 1, null, list);
        return list.getCount() + ":" + text(row, R.id.tv_dialog_chat_title) + text(row, R.id.tv_dialog_chat_title2)
                + text(row, R.id.tv_dialog_chat_message) + text(row, R.id.tv_dialog_chat_message2);
    }

    @Test
    public void friendJoinsByCodeAndTheyPlayTurnAboutToAWinner() {
        device("host", "");
        press(Robolectric.buildActivity(OnlineActivity.class).setup().get(), R.id.ed_name, "Ann", R.id.startbtn);
        // The host's screen shows the new room's code, which the friend then types in to join.
        String code = text(next(StartOnlineActivity.class), R.id.code_text);
        idle();
        device("friend", "");
        press(Robolectric.buildActivity(OnlineActivity.class).setup().get(), R.id.ed_name, "Bob", R.id.joinbtn);
        press(next(JoinOnlineActivity.class), R.id.ed_code, code, R.id.btn_join);
        LudoOnlineActivity[] games = games();
        LudoOnlineActivity host = games[0], friend = games[1];
        // Host: ten sixes take a token to step 54, then a 2 to the centre; the friend only rolls 1s.
        host.random = new Random() {
            // nextInt returns 5 on calls 0 to 9, then 1 on call 10, and repeats every 11 calls.
            int rolls;

            @Override
            public int nextInt(int bound) {
                return rolls++ % 11 < 10 ? 5 : 1;
            }
        };
        friend.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        // Becomes true once the host's board has shown Bob's turn, proving the turn reached the
        // friend.
        boolean friendTurnSeen = false;
        while (host.winner == 0) {
            LudoOnlineActivity mover = host.turn == 1 ? host : friend;
            LudoOnlineActivity waiter = mover == host ? friend : host;
            friendTurnSeen |= text(host, R.id.tv_turn).equals("Turn: Bob (roll)");
            // The player whose turn it is not taps roll first; its board must ignore the tap, as
            // the later check of both dice shows.
            waiter.findViewById(R.id.btn_roll).performClick();
            mover.findViewById(R.id.btn_roll).performClick();
            int t = 0;
            // Skips tokens already at the centre to tap the first one still in play; seat 1's
            // tokens are frame children 1 to 4, seat 3's are 5 to 8.
            while (mover.dice != 0 && mover.pos[mover.turn][t] == LudoGameActivity.CENTRE) {
                t++;
            }
            // A dice of 0 after rolling means the roll had no legal move and was already used.
            if (mover.dice != 0) {
                ((ViewGroup) mover.findViewById(R.id.fl_board)).getChildAt(mover.turn == 1 ? 1 + t : 5 + t).performClick();
            }
            idle();
            // After the database round trip both boards show the same turn line.
            assertEquals(text(host, R.id.tv_turn), text(friend, R.id.tv_turn));
            // Each roll was used up here, on both boards (no roll applied twice or echoed back).
            assertEquals(host.turn + ":0:0", friend.turn + ":" + host.dice + ":" + friend.dice);
            assertArrayEquals(host.pos, friend.pos);
        }
        assertTrue(friendTurnSeen);
        assertEquals("Ann wins!", text(friend, R.id.tv_turn));
    }

    @Test
    public void twoPublicPlayersMeetInOneRoom() {
        // A room whose host left two days ago is not joined.
        FirebaseDatabase.getInstance().getReference("public_room/1234/p1").setValue("gone");
        // The room's host left two days ago, so Ann's screen must open its own room.
        FirebaseDatabase.getInstance().getReference("public_room/1234/start_time").setValue(System.currentTimeMillis() - 2 * DAY);
        device("ann-device", "Ann");
        ActivityController<PublicOnlineActivity> first = Robolectric.buildActivity(PublicOnlineActivity.class).setup();
        idle();
        // Bob and Cid see Ann's room at once (neither screen has handled it yet); only Bob takes
        // its second seat.
        device("bob-device", "Bob");
        ActivityController<PublicOnlineActivity> second = Robolectric.buildActivity(PublicOnlineActivity.class).create().start().resume();
        device("cid-device", "Cid");
        ActivityController<PublicOnlineActivity> third = Robolectric.buildActivity(PublicOnlineActivity.class).create().start().resume();
        // Lets all three screens handle the database; only two games start, for Ann and Bob.
        idle();
        for (LudoOnlineActivity game : games()) {
            assertEquals("Turn: Ann (roll)", text(game, R.id.tv_turn));
            assertEquals("Bob", game.nameOf(3));
        }
        // Nothing is left in the queue, so Cid got no game.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Leaving, the screens stop their countdown and listening.
        first.pause();
        second.pause();
        third.pause();
    }

    @Test
    public void hostTakesADayOldCodeAndStopsListeningWhenClosed() {
        // Every code is held by a joined room left two days ago, one of them without its start time.
        Map<String, Object> rooms = new HashMap<>();
        // Fills all 9000 four-digit codes, so the host can only get one by taking over an old
        // room.
        for (int code = 1000; code <= 9999; code++) {
            Map<String, Object> room = new HashMap<>();
            room.put("p1", "gone");
            room.put("p2", "old");
            room.put("start_time", code == 1000 ? null : System.currentTimeMillis() - 2 * DAY);
            rooms.put(String.valueOf(code), room);
        }
        FirebaseDatabase.getInstance().getReference("sessions").setValue(rooms);
        device("host", "Ann");
        ActivityController<StartOnlineActivity> host = Robolectric.buildActivity(StartOnlineActivity.class).setup();
        idle();
        String code = text(host.get(), R.id.code_text);
        // A four-digit code was still given although every code was held.
        assertEquals(4, code.length());
        // Once closed, the screen starts no game when its code is taken and joined again.
        host.pause().stop().destroy();
        // Writing a second player after the screen closed acts as a join; no game starts, so its
        // listener was removed.
        FirebaseDatabase.getInstance().getReference("sessions/" + code + "/p2").setValue("friend");
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void chatReachesTheOtherSideAndEmptyIsNotSent() {
        LudoOnlineActivity[] games = new LudoOnlineActivity[2];
        // Seats 1 and 3 go to indexes 0 and 1, as 1 / 3 = 0 and 3 / 3 = 1.
        for (int seat = 1; seat <= 3; seat += 2) {
            BoardDimens.setPlayerName(seat == 1 ? "Ann" : "Bob");
            // Both games share the session code "chat" and are built directly, without the lobby
            // screens.
            games[seat / 3] = Robolectric.buildActivity(LudoOnlineActivity.class, new Intent().putExtra("session_code", "chat")
                    .putExtra("my_player", seat).putExtra("numberOfPlayer", 2).putExtra("p1Name", "Ann").putExtra("p2Name", "Bob")).setup().get();
        }
        press(games[0], R.id.et_chat, "hi", R.id.btn_send);
        assertEquals("1:Me :hi", chat(games[0]));
        assertEquals("1:From :hi", chat(games[1]));
        // An empty message is not sent, so both lists keep their one row.
        press(games[1], R.id.et_chat, "", R.id.btn_send);
        assertEquals("1:From :hi", chat(games[1]));
        assertEquals("1:Me :hi", chat(games[0]));
    }

    @Test
    public void joinRefusesEmptyAbsentAndTakenCodes() {
        device("bob-device", "Bob");
        Activity join = Robolectric.buildActivity(JoinOnlineActivity.class).setup().get();
        join.findViewById(R.id.btn_join).performClick();
        // An empty code is refused with an error on the field before any lookup.
        assertEquals("Please Enter", ((EditText) join.findViewById(R.id.ed_code)).getError().toString());
        press(join, R.id.ed_code, "5555", R.id.btn_join);
        // No room exists under 5555, so the code is refused.
        assertEquals("Invalid Code!", ShadowToast.getTextOfLatestToast());
        FirebaseDatabase.getInstance().getReference("sessions/5555/p1").setValue("host");
        FirebaseDatabase.getInstance().getReference("sessions/5555/p2").setValue("other");
        // Clearing the toast record ensures the next check sees a new toast, not the earlier one.
        ShadowToast.reset();
        press(join, R.id.ed_code, "5555", R.id.btn_join);
        // A room whose two seats are both taken is refused with the same message.
        assertEquals("Invalid Code!", ShadowToast.getTextOfLatestToast());
    }
}
