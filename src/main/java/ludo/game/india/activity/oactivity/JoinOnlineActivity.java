/*
 * Lets a player join a friend's private game by its code. The join button reads sessions/code
 * once; when that room exists and has no p2 yet, it writes this player's name and device id into
 * it, opens LudoOnlineActivity as seat 3 of a two-player game with the host's name, start_on and
 * p1 value, and closes itself. An empty field only shows an error, and a missing or full room
 * shows a toast while this screen stays open for another try.
 */
package ludo.game.india.activity.oactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import ludo.game.india.R;
import ludo.game.india.activity.gactivity.LudoOnlineActivity;
import ludo.game.india.util.BoardDimens;

/**
 * Joins a friend's private game under the "sessions" node with the four-digit code that the
 * host's StartOnlineActivity shows. The host's screen sees p2 and starts its own game.
 */
public class JoinOnlineActivity extends Activity {
    /**
     * Parent node of the rooms; each child is keyed by a code that a player types in.
     */
    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    DatabaseReference sessionsRef = firebaseDatabase.getReference("sessions");

    EditText codeInput;
    private String playerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_join_online);
        // A name passed in by the caller wins over the stored one, and either way it is written
        // back just below.
        if (getIntent().hasExtra("playerName")) {
            playerName = getIntent().getStringExtra("playerName");
        } else {
            playerName = BoardDimens.getPlayerName();
        }
        // Stores the name, so the game and later screens find it.
        BoardDimens.setPlayerName(playerName);

        codeInput = findViewById(R.id.ed_code);
        Button joinButton = findViewById(R.id.btn_join);

        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused; any other text, spaces included, is used as the
                // room key exactly as typed.
                if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    codeInput.setError(Html.fromHtml("<font color='black'>Please Enter</font>"));
                } else {
                    // Final because the anonymous listener below uses it to remove itself and to
                    // write into the room.
                    final DatabaseReference sessionRef = sessionsRef.child(codeInput.getText().toString());
                    sessionRef.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Only the room as it is now counts, so the listener goes at once.
                            sessionRef.removeEventListener(this);
                            // A room is joined only while it waits for a second player.
                            if (!dataSnapshot.exists() || dataSnapshot.child("p2").exists()) {
                                // No snapshot means no room has that code, and a p2 child means
                                // another device already joined.
                                Toast.makeText(getBaseContext(), "Invalid Code!", Toast.LENGTH_SHORT).show();
                            } else {
                                String android_id = Settings.Secure.getString(getContentResolver(),
                                        Settings.Secure.ANDROID_ID);
                                // The name is written before p2, the child whose arrival the class
                                // comment says starts the host's game.
                                sessionRef.child("p2name").setValue(playerName);
                                sessionRef.child("p2").setValue(android_id);

                                // The joiner is player 3 and receives the host's p1 value as
                                // android_id.
                                startActivity(new Intent(getBaseContext(), LudoOnlineActivity.class).putExtra("session_code", dataSnapshot.getKey())
                                        .putExtra("my_player", 3).putExtra("numberOfPlayer", 2).putExtra("p1Name", dataSnapshot.child("p1name").getValue(String.class))
                                        .putExtra("startOn", dataSnapshot.child("start_on").getValue(String.class)).putExtra("android_id", dataSnapshot.child("p1").getValue(String.class)));
                                // finish takes this entry screen off the back stack, so leaving
                                // the game does not come back to the code field.
                                finish();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            // A failed read is only logged, so the user sees no message and may
                            // press join again.
                            Log.w("Cancelled", "Failed to read value.", error.toException());
                        }
                    });
                }
            }
        });
    }
}
