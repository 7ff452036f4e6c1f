package ludo.game.india.activity.gactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import ludo.game.india.R;
import ludo.game.india.adapter.ChatAdapter;
import ludo.game.india.model.ChatMessage;
import ludo.game.india.util.BoardDimens;

/**
 * The Ludo game of LudoGameActivity for two people on two devices, with a chat. This device plays
 * seat my_player (1 host, 3 joiner). Each own roll ("r" and the value), move ("m" and the token)
 * and chat line ("c" and the text) is added to this seat's numbered list under
 * games/session_code/seat, and the other seat's list is replayed here in order, each event once,
 * so both boards stay the same.
 */
public class LudoOnlineActivity extends LudoGameActivity {
    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    DatabaseReference gameRef;

    private int myPlayer;
    private String myName;
    private String opponentName;
    /** Events this device has written, and events of the other seat applied so far. */
    private int sent = 0;
    private int received = 0;
    private ChatAdapter chatAdapter;
    private EditText chatInput;

    private final ValueEventListener opponentListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Every snapshot holds the whole list, so only the events after the last applied one
            // are taken.
            while (dataSnapshot.child(String.valueOf(received)).exists()) {
                String event = dataSnapshot.child(String.valueOf(received)).getValue(String.class);
                received++;
                if (event.startsWith("r")) {
                    roll(Integer.parseInt(event.substring(1)));
                } else if (event.startsWith("m")) {
                    move(Integer.parseInt(event.substring(1)));
                } else {
                    chatAdapter.add(new ChatMessage(opponentName, event.substring(1), System.currentTimeMillis()));
                }
            }
        }

        @Override
        public void onCancelled(DatabaseError error) {
            Log.w("Cancelled", "Failed to read value.", error.toException());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The names are needed before the game shows whose turn it is.
        myPlayer = getIntent().getIntExtra("my_player", 1);
        myName = BoardDimens.getPlayerName();
        opponentName = getIntent().getStringExtra(myPlayer == 1 ? "p2Name" : "p1Name");
        super.onCreate(savedInstanceState);

        // The chat goes under the game's own views.
        getLayoutInflater().inflate(R.layout.online_chat, (ViewGroup) findViewById(R.id.fl_board).getParent());
        chatAdapter = new ChatAdapter(this, new ArrayList<ChatMessage>());
        ((ListView) findViewById(R.id.lv_chat)).setAdapter(chatAdapter);
        chatInput = findViewById(R.id.et_chat);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(chatInput.getText().toString())) {
                    chatAdapter.add(new ChatMessage("me", chatInput.getText().toString(), System.currentTimeMillis()));
                    publish("c" + chatInput.getText().toString());
                    chatInput.setText("");
                }
            }
        });

        gameRef = firebaseDatabase.getReference("games").child(getIntent().getStringExtra("session_code"));
        gameRef.child(String.valueOf(myPlayer == 1 ? 3 : 1)).addValueEventListener(opponentListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameRef.child(String.valueOf(myPlayer == 1 ? 3 : 1)).removeEventListener(opponentListener);
        // A later game with the same code must not replay this one.
        gameRef.child(String.valueOf(myPlayer)).removeValue();
    }

    private void publish(String event) {
        gameRef.child(String.valueOf(myPlayer)).child(String.valueOf(sent++)).setValue(event);
    }

    @Override
    protected int mySeat() {
        return myPlayer;
    }

    @Override
    protected boolean isLocalSeat(int seat) {
        return seat == myPlayer;
    }

    @Override
    protected String nameOf(int seat) {
        return seat == myPlayer ? myName : opponentName;
    }

    /** Replays come from the other seat, so only this device's own rolls and moves are sent. */
    @Override
    protected void onRolled(int seat, int value) {
        if (seat == myPlayer) {
            publish("r" + value);
        }
    }

    @Override
    protected void onMoved(int seat, int token) {
        if (seat == myPlayer) {
            publish("m" + token);
        }
    }
}
