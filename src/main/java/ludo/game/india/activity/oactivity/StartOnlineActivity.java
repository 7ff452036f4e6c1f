/*
 * Hosts a private game under the "sessions" node of the Firebase Realtime Database. The first
 * snapshot picks a random four-digit code, writes a fresh room there and shows the code so it can
 * be shared. Each later snapshot checks whether a second player has written p2, and when one has,
 * LudoOnlineActivity opens with this device as player 1. The listener is attached in onCreate and
 * removed in onDestroy, which also schedules the room's deletion for when the connection closes.
 */
package ludo.game.india.activity.oactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;
import java.util.Random;

import ludo.game.india.R;
import ludo.game.india.activity.gactivity.LudoOnlineActivity;
import ludo.game.india.util.BoardDimens;

public class StartOnlineActivity extends Activity {
    ProgressDialog progressDialog;
    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    DatabaseReference sessionsRef = firebaseDatabase.getReference("sessions");

    Calendar calendar;
    boolean sessionCreated = false;

    int sessionCode = 0;
    private String startOn = "";

    private String playerName;
    private String opponentName;
    private ValueEventListener sessionListener;

    /**
     * Sets sessionCreated first, which ends the code loop in the listener. It then writes p1,
     * start_time, p1name and start_on as separate writes and shows the code on screen.
     */
    private void createSession(int code) {
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        sessionCreated = true;
        sessionCode = code;
        // A room taken over loses the players of its old game.
        sessionsRef.child(String.valueOf(code)).removeValue();
        sessionsRef.child(String.valueOf(code)).child("p1").setValue(android_id);

        calendar = Calendar.getInstance();
        sessionsRef.child(String.valueOf(code)).child("start_time").setValue(calendar.getTimeInMillis());
        sessionsRef.child(String.valueOf(code)).child("p1name").setValue(playerName);

        // Mode 16 maps to "both". Any mode other than 16, 1 or 6 keeps the earlier startOn.
        if (BoardDimens.getDiceStartMode() == 16) {
            startOn = "both";
        } else if (BoardDimens.getDiceStartMode() == 1) {
            startOn = "1";
        } else if (BoardDimens.getDiceStartMode() == 6) {
            startOn = "6";
        }

        sessionsRef.child(String.valueOf(code)).child("start_on").setValue(startOn);
        ((TextView) findViewById(R.id.code_text)).setText(String.valueOf(code));
        progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_start_online);
        if (getIntent().hasExtra("playerName")) {
            playerName = getIntent().getStringExtra("playerName");
        } else {
            playerName = BoardDimens.getPlayerName();
        }
        // Stores the name so it is kept for later screens, and a name passed in the intent
        // replaces the stored one.
        BoardDimens.setPlayerName(playerName);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Generating Code");
        // Closed by createSession once a code is written, or by onCancelled.
        progressDialog.show();

        sessionsRef.addValueEventListener(sessionListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Pick random codes until a free or reusable one is taken
                while (!sessionCreated) {
                    // nextInt(9000)+1000 gives codes from 1000 to 9999.
                    int code = new Random().nextInt(9000) + 1000;

                    if (dataSnapshot.child(String.valueOf(code)).exists()) {

                        if (dataSnapshot.child(String.valueOf(code)).child("p1").exists()) {
                            calendar = Calendar.getInstance();

                            // A room made more than a day ago, or without a start time, is taken
                            // over.
                            Long startTime = dataSnapshot.child(String.valueOf(code)).child("start_time").getValue(Long.class);
                            // For example, a room started 25 hours ago (90,000,000 ms) passes the
                            // 86,400,000 ms limit and is reused, while a fresher room makes the
                            // loop draw another code.
                            if (startTime == null || calendar.getTimeInMillis() - startTime >= 24 * 60 * 60 * 1000) {
                                createSession(code);
                                // This snapshot still holds the old players; the next one shows
                                // the new room.
                                return;
                            }
                        } else {
                            createSession(code);
                        }
                    } else {
                        createSession(code);
                    }
                }

                if (sessionCreated) {
                    // Reached on every snapshot after hosting begins. The game starts once a
                    // joining device has written p2 into this room.
                    if (dataSnapshot.child(String.valueOf(sessionCode)).child("p2").exists()) {
                        // match found
                        Toast.makeText(getBaseContext(), "Game Started!", Toast.LENGTH_SHORT).show();

                        if (dataSnapshot.child(String.valueOf(sessionCode)).child("p2name").exists()) {
                            opponentName = dataSnapshot.child(String.valueOf(sessionCode)).child("p2name").getValue(String.class);
                        } else {
                            opponentName = "";
                        }

                        // The host plays as player 1 and receives the joining device's id as
                        // "android_id".
                        startActivity(new Intent(getBaseContext(), LudoOnlineActivity.class).putExtra("session_code", String.valueOf(sessionCode))
                                .putExtra("my_player", 1).putExtra("numberOfPlayer", 2).putExtra("p2Name", opponentName)
                                .putExtra("startOn", startOn).putExtra("android_id", dataSnapshot.child(String.valueOf(sessionCode)).child("p2").getValue(String.class)));
                        finish();

                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value: no code can be made, so the waiting dialog goes
                Log.w("Cancelled", "Failed to read value.", error.toException());
                progressDialog.dismiss();
                Toast.makeText(getBaseContext(), "Failed To Connect, Retry", Toast.LENGTH_SHORT).show();
            }
        });

        Button shareButton = findViewById(R.id.share_btn);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sessionCreated) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");

                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Ludo India Friends Code");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Let's play Ludo India https://share.example/game. Join my game with this code: " + sessionCode);

                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity as well, so finish() runs first and onDestroy
        // handles the cleanup.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed so that no snapshot arriving after destruction can start a game.
        sessionsRef.removeEventListener(sessionListener);
        // Deletes the room on the server once this client's connection closes, even though the
        // activity itself is already gone.
        sessionsRef.child(String.valueOf(sessionCode)).onDisconnect().removeValue();
    }
}
