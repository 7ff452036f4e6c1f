/*
 * Matches the player with a stranger through the "public_room" node of the Firebase Realtime
 * Database, where each room is keyed by a four-digit code. Once a name and a dice start option are
 * set, roomListener receives the whole node. If rooms are present and this device hosts none,
 * joinRoom tries each room and claims the empty p2 seat in a transaction, then opens
 * LudoOnlineActivity as player 3. Otherwise searchRoom creates a room and waits for a p2, then
 * starts as player 1, while a countdown may start a game against the computer instead. The flags
 * sessionCreated, matchFound and gameStarted are shared by the listener callbacks and the
 * lifecycle methods. onPause detaches the listener and stops hosting.
 */
package ludo.game.india.activity.oactivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import ludo.game.india.GameApplication;
import ludo.game.india.R;
import ludo.game.india.activity.gactivity.LudoGameActivity;
import ludo.game.india.activity.gactivity.LudoOnlineActivity;
import ludo.game.india.player.ComputerPlayer;
import ludo.game.india.util.BoardDimens;

public class PublicOnlineActivity extends Activity {
    Button shareButton, startGameButton;
    EditText nameInput;
    private TextView headerText;
    private TextView countText;
    ImageView settingImage;
    ProgressDialog progressDialog;

    /**
     * Created only by createSession, and cancelled in onBackPressed and onPause.
     */
    Timer countdownTimer;
    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    /**
     * Every matchmaking read and write happens under this node, in a child named by the room code.
     */
    DatabaseReference publicRoomRef = firebaseDatabase.getReference("public_room");

    Calendar sessionCalendar;
    /**
     * Set by createSession to end the code-picking loop in searchRoom and to send later snapshots
     * to the p2 check. onPause clears it.
     */
    boolean sessionCreated = false;
    /**
     * Set when a snapshot holds rooms to try. While it stays set, snapshots do not fall through to
     * searchRoom. joinRoom clears it whenever a room turns out to be unusable.
     */
    boolean matchFound = false;

    /**
     * 0 means no room has been hosted yet. Room codes run from 1000 to 9999, so 0 never matches a
     * real code. startSearch and onPause both test it.
     */
    int sessionCode = 0;
    /**
     * Holds "both", "1" or "6", taken from the dice mode when hosting and from the room's start_on
     * value when joining.
     */
    private String startOn = "";
    private String player1Name = "";
    private String sessionId = "";

    /**
     * Stops a game from being launched twice when repeated snapshots, or several rooms in one
     * snapshot, reach a launch path.
     */
    private boolean gameStarted = false;
    /**
     * The number of seconds shown on screen while hosting. createSession resets it to 30 for each
     * new room.
     */
    private int countdown = 30;
    private String playerName;
    private String opponentName;
    private AdView bannerAd;
    private RelativeLayout adContainer;

    private void loadBannerAd() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        adContainer = findViewById(R.id.adViewContainer);
        // Create the banner ad view with this screen's placement ID.
        bannerAd = new AdView(this, getResources().getString(R.string.online_banner), AdSize.BANNER_HEIGHT_50);

        adContainer.addView(bannerAd);

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the Google banner when the Facebook one fails
                GameApplication.getInstance().loadBannerAd(GameApplication.getInstance().getResources().getString(R.string.google_online_banner), adContainer);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Initiate a request to load an ad.
        bannerAd.loadAd();
    }

    /**
     * Sets sessionCreated and sessionCode before anything is written. Each field is then written
     * with its own setValue call, so other devices can briefly see a room that has only some of
     * its fields.
     */
    private void createSession(int code) {
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        sessionCreated = true;
        sessionCode = code;
        publicRoomRef.child(String.valueOf(code)).child("p1").setValue(android_id);

        sessionCalendar = Calendar.getInstance();
        publicRoomRef.child(String.valueOf(code)).child("start_time").setValue(sessionCalendar.getTimeInMillis());
        publicRoomRef.child(String.valueOf(code)).child("p1name").setValue(playerName);

        // Dice mode 16 maps to "both". A mode other than 16, 1 or 6 leaves startOn at its earlier
        // value.
        if (BoardDimens.getDiceStartMode() == 16) {
            startOn = "both";
        } else if (BoardDimens.getDiceStartMode() == 1) {
            startOn = "1";
        } else if (BoardDimens.getDiceStartMode() == 6) {
            startOn = "6";
        }
        Log.d("firebase", "startSession: code : " + code);

        publicRoomRef.child(String.valueOf(code)).child("start_on").setValue(startOn);

        // Closes the waiting dialog shown by onCreate or by startSearch.
        progressDialog.dismiss();

        // On every other device, start a game against the computer when nobody joins in time
        if (!android_id.equalsIgnoreCase("4dcb39420ab0a6b6")) {
            // A room made again after a pause gets the whole countdown.
            countdown = 30;
            countdownTimer = new Timer();
            // The Timer thread ticks every second after a one-second delay. The UI work is posted
            // with runOnUiThread because views cannot be changed from the Timer's own thread.
            countdownTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countText.setText("Time : " + countdown + " Sec");
                            // Tick k shows 31−k and then leaves countdown at 30−k. It reaches 1 on
                            // tick 29, about 29 seconds after the room was made, while the text
                            // still reads "Time : 2 Sec".
                            countdown--;
                            if (countdown == 1) {
                                // Starts a two-player game against the computer with the user in
                                // seat 3. The timer is not cancelled here: finish() leads to
                                // onPause, which cancels it because sessionCode is non-zero.
                                Intent i = new Intent(PublicOnlineActivity.this, LudoGameActivity.class);
                                i.putExtra("vsComp", true);
                                i.putExtra("numberOfPlayer", 2);
                                i.putExtra("p1Name", ComputerPlayer.getName());
                                i.putExtra("startOn", startOn);
                                i.putExtra("userPlayNum", 3);
                                startActivity(i);
                                finish();
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    /**
     * Draws codes with nextInt(9000)+1000, giving values from 1000 to 9999, until createSession
     * takes one. A code is taken when it is absent, when its room has no p1, or when its
     * start_time is missing or at least 86,400,000 ms old. For example, a room started 25 hours
     * ago is taken over, while one started 23 hours ago makes the loop draw again.
     */
    private void searchRoom(DataSnapshot dataSnapshot) {
        while (!sessionCreated) {
            headerText.setText("Generated new Game");

            int code = new Random().nextInt(9000) + 1000;

            if (dataSnapshot.child(String.valueOf(code)).exists()) {

                if (dataSnapshot.child(String.valueOf(code)).child("p1").exists()) {
                    sessionCalendar = Calendar.getInstance();

                    // A room made more than a day ago, or without a start time, is taken over.
                    Long startTime = dataSnapshot.child(String.valueOf(code)).child("start_time").getValue(Long.class);
                    if (startTime == null || sessionCalendar.getTimeInMillis() - startTime >= 24 * 60 * 60 * 1000) {
                        createSession(code);
                    }
                } else {
                    createSession(code);
                }
            } else {
                createSession(code);
            }
        }

        if (sessionCreated) {
            if (!gameStarted) {
                headerText.setText("Please Wait, Searching new Player");
                // The first call passes the snapshot from before this room was written, so p2
                // normally appears only in a later snapshot. A missing p2name gives an empty
                // opponent name.
                if (dataSnapshot.child(String.valueOf(sessionCode)).child("p2").exists()) {
                    // match found
                    Toast.makeText(getBaseContext(), "Game Started!", Toast.LENGTH_SHORT).show();

                    if (dataSnapshot.child(String.valueOf(sessionCode)).child("p2name").exists()) {
                        opponentName = dataSnapshot.child(String.valueOf(sessionCode)).child("p2name").getValue(String.class);
                    } else {
                        opponentName = "";
                    }

                    // Asks the server to delete the room when this client's connection closes, so
                    // the room does not stay listed once the players leave.
                    publicRoomRef.child(String.valueOf(sessionCode)).onDisconnect().removeValue();
                    gameStarted = true;
                    // The host plays as player 1 and receives the opponent's device id as
                    // "android_id".
                    startActivity(new Intent(getBaseContext(), LudoOnlineActivity.class).putExtra("session_code", String.valueOf(sessionCode))
                            .putExtra("my_player", 1).putExtra("numberOfPlayer", 2).putExtra("p2Name", opponentName)
                            .putExtra("startOn", startOn).putExtra("android_id", dataSnapshot.child(String.valueOf(sessionCode)).child("p2").getValue(String.class)));
                    finish();
                }


            }
        }


    }

    /**
     * Sizes the dialog to 90% of the screen width, so a 1080-pixel-wide screen gives 972 pixels.
     * The checkboxes start from the current dice mode and write each change straight into
     * BoardDimens. The start button closes the dialog and calls startSearch, which reads the mode
     * again.
     */
    private void showDiceDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.90);
        dialog.setContentView(R.layout.dialog_dice);

        final CheckBox checkBoxSix = dialog.findViewById(R.id.cb_six);
        final CheckBox checkBoxOne = dialog.findViewById(R.id.cb_one);
        Button btnStartGame = dialog.findViewById(R.id.btn_dialog_start_game);

        LinearLayout checkBoxSixContainer = dialog.findViewById(R.id.ll_six);
        LinearLayout checkBoxOneContainer = dialog.findViewById(R.id.ll_one);

        if (BoardDimens.getDiceStartMode() == 16) {
            checkBoxSix.setChecked(true);
            checkBoxOne.setChecked(true);
        } else if (BoardDimens.getDiceStartMode() == 1) {
            checkBoxOne.setChecked(true);
        } else if (BoardDimens.getDiceStartMode() == 6) {
            checkBoxSix.setChecked(true);
        }

        // At least one of the two start options always stays checked
        checkBoxSix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When this change forces the other box back on, that box's own listener runs too
                // and records its setting in BoardDimens.
                BoardDimens.setStartOnSix(isChecked);
                if (!isChecked && !checkBoxOne.isChecked()) {
                    checkBoxOne.setChecked(true);
                }
            }
        });

        checkBoxOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BoardDimens.setStartOnOne(isChecked);
                if (!isChecked && !checkBoxSix.isChecked()) {
                    checkBoxSix.setChecked(true);
                }
            }
        });

        btnStartGame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startSearch();
            }
        });
        // Not cancelable, so the start button is the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Runs once for each room in a snapshot. It copies the room's key, p1name and start_on into
     * fields, and skips or deletes rooms that cannot be joined: rooms that are full, rooms whose
     * start_time cannot be read, rooms older than a day, and rooms hosted by this same device. It
     * tries to claim only a room that passes all of these checks.
     */
    private void joinRoom(DataSnapshot d) {
        if (d.exists()) {
            //has values
            sessionId = d.getKey();
            if (d.child("p1name").exists()) {
                player1Name = d.child("p1name").getValue(String.class);
            }

            if (d.child("start_on").exists()) {
                startOn = d.child("start_on").getValue(String.class);
            }

            // A room that already has a p2 holds a running pair and is removed from the node.
            if (d.child("p2").exists()) {
                matchFound = false;
                publicRoomRef.child(sessionId).removeValue();

            } else {
                // Found and add p2

                sessionCalendar = Calendar.getInstance();
                Log.d("findARoom: ", "" + d.child("start_time").getValue(Long.class));

                try {
                    // Unboxing into a long throws when start_time is absent, because getValue then
                    // returns null, or when the value cannot be read as a Long. Either case lands
                    // in the catch.
                    long s = d.child("start_time").getValue(Long.class);
                } catch (Exception e) {
                    // Broken room entry: clear this room and listen again
                    publicRoomRef.child(sessionId).removeValue().addOnSuccessListener(this, new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            matchFound = false;
                            // The listener is added again only after the delete succeeds, so the
                            // next snapshot no longer holds this room.
                            publicRoomRef.addValueEventListener(roomListener);
                        }
                    });
                    e.printStackTrace();
                    return;
                }

                // For example, a start_time 30 hours before now is at least 24 hours old, so the
                // room is deleted instead of joined.
                if (sessionCalendar.getTimeInMillis() - d.child("start_time").getValue(Long.class) >= 24 * 60 * 60 * 1000) {
                    matchFound = false;
                    publicRoomRef.child(sessionId).removeValue();
                } else {
                    String android_id = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                    // A room this device hosted earlier, for example before onPause, is deleted
                    // instead of joined.
                    if (android_id.equals(d.child("p1").getValue(String.class))) {
                        matchFound = false;
                        publicRoomRef.child(sessionId).removeValue();

                    } else if (!gameStarted) {
                        gameStarted = true;
                        // The seat is claimed in a transaction, so of two devices that see this
                        // room at once only one joins it. Until its outcome, rooms are not
                        // listened to, and the room's values are kept, as later rooms of this
                        // snapshot overwrite the fields.
                        final String roomId = sessionId, roomP1Name = player1Name, roomStartOn = startOn;
                        publicRoomRef.removeEventListener(roomListener);
                        // doTransaction aborts when the room is gone or p2 has already been
                        // filled. Otherwise it writes this player's name and device id as p2, so
                        // only one device's write can commit.
                        publicRoomRef.child(sessionId).runTransaction(new Transaction.Handler() {
                            @Override
                            public Transaction.Result doTransaction(MutableData room) {
                                if (room.getValue() == null || room.child("p2").getValue() != null) {
                                    return Transaction.abort();
                                }
                                room.child("p2name").setValue(playerName);
                                room.child("p2").setValue(android_id);
                                return Transaction.success(room);
                            }

                            @Override
                            public void onComplete(DatabaseError error, boolean committed, DataSnapshot room) {
                                if (!committed) {
                                    // Taken by another device: the search goes on
                                    gameStarted = false;
                                    matchFound = false;
                                    publicRoomRef.addValueEventListener(roomListener);
                                    return;
                                }
                                Toast.makeText(getBaseContext(), "Game Started!", Toast.LENGTH_LONG).show();
                                // The joining device plays as player 3. The host's device id is
                                // read from d, the snapshot taken before the claim.
                                startActivity(new Intent(getBaseContext(), LudoOnlineActivity.class).putExtra("session_code", roomId)
                                        .putExtra("my_player", 3).putExtra("numberOfPlayer", 2).putExtra("p1Name", roomP1Name)
                                        .putExtra("startOn", roomStartOn).putExtra("android_id", d.child("p1").getValue(String.class)));
                                finish();
                            }
                        });
                    }

                }
            }


        } else {
            Toast.makeText(getBaseContext(), "Invalid Code!", Toast.LENGTH_SHORT).show();
        }

        // Runs for every room tried, including skipped ones, so the waiting dialog is closed
        // whatever the outcome.
        progressDialog.dismiss();
    }

    /**
     * Re-reads the dice mode. When a room is already hosted, only its start_on is changed and no
     * new search starts. Otherwise the dialog is shown and the listener is attached, and Firebase
     * then delivers the node's current contents.
     */
    private void startSearch() {
        if (BoardDimens.getDiceStartMode() == 16) {
            startOn = "both";
        } else if (BoardDimens.getDiceStartMode() == 1) {
            startOn = "1";
        } else if (BoardDimens.getDiceStartMode() == 6) {
            startOn = "6";
        }
        if (sessionCode != 0) {
            // A room already exists: only update its start option
            publicRoomRef.child(String.valueOf(sessionCode)).child("start_on").setValue(startOn);
        } else {
            progressDialog.show();
            publicRoomRef.addValueEventListener(roomListener);
        }
    }

    /**
     * Receives the whole "public_room" snapshot when attached and again after every change
     * anywhere under that node.
     */
    ValueEventListener roomListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Rooms present and no room hosted by this device: try to join one. Anything else goes
            // to searchRoom, unless a join attempt still has matchFound set.
            if (dataSnapshot.getChildrenCount() > 0 && !sessionCreated) {
                matchFound = true;
                headerText.setText("Finding Player");
                // Falls back to "You" when no name is stored.
                progressDialog.setMessage((TextUtils.isEmpty(BoardDimens.getPlayerName()) ? "You" : BoardDimens.getPlayerName()) + " vs new Ludo Master");
                // Rooms are tried in snapshot order. Once one claim begins, gameStarted keeps the
                // later rooms from starting a second claim.
                for (DataSnapshot d : dataSnapshot.getChildren()) {
                    Log.d("firebase", "onDataChange: " + d.getKey());
                    Log.d("firebase", "onDataChange: " + d.getValue());
                    joinRoom(d);

                }

            } else {
                if (!matchFound) {
                    searchRoom(dataSnapshot);
                }
            }

        }

        @Override
        public void onCancelled(DatabaseError error) {
            Log.w("Cancelled", "Failed to read value.", error.toException());
            // No room can be found or made, so the waiting dialog goes
            progressDialog.dismiss();
            Toast.makeText(getBaseContext(), "Failed To Connect, Retry", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onBackPressed() {
        // Cancelled so the countdown cannot start the computer game after the player has left.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_public_online);
        // Cleared so that every new instance may launch a game once.
        gameStarted = false;
        // A name passed in the intent takes priority over the stored name.
        if (getIntent().hasExtra("playerName")) {
            playerName = getIntent().getStringExtra("playerName");
        } else {
            playerName = BoardDimens.getPlayerName();
        }

        headerText = findViewById(R.id.tv_public_header);
        nameInput = findViewById(R.id.ed_name);
        settingImage = findViewById(R.id.iv_setting);
        countText = findViewById(R.id.tv_count);

        // Shown at once. onResume closes it when a name must be typed first; otherwise
        // createSession, joinRoom or onCancelled closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Connecting to server");
        progressDialog.show();

        shareButton = findViewById(R.id.share_btn);
        startGameButton = findViewById(R.id.btn_star_game);


        startGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the typed name and opens the dice dialog. The button is disabled so that
                // repeated taps cannot open more dialogs.
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    nameInput.setError(Html.fromHtml("<font color='black'>Please Enter</font>"));
                } else {
                    startGameButton.setClickable(false);

                    BoardDimens.setPlayerName(nameInput.getText().toString());
                    playerName = nameInput.getText().toString();
                    showDiceDialog();
                }

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing until a room exists, because the shared text includes its code.
                if (sessionCreated) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");

                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Ludo India Friends Code");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Let's play Ludo India https://share.example/game. Join my game with this code: " + sessionCode);

                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }

            }
        });

        settingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored name, this acts like the start button. Otherwise it opens the
                // dice dialog directly, and when a room is already hosted, that dialog's start
                // button only updates start_on.
                if (TextUtils.isEmpty(BoardDimens.getPlayerName())) {
                    if (TextUtils.isEmpty(nameInput.getText().toString())) {
                        nameInput.setError(Html.fromHtml("<font color='black'>Please Enter</font>"));
                    } else {
                        startGameButton.setClickable(false);
                        BoardDimens.setPlayerName(nameInput.getText().toString());
                        playerName = nameInput.getText().toString();
                        showDiceDialog();
                    }
                } else {
                    showDiceDialog();
                }

            }
        });
        loadBannerAd();
    }

    /**
     * While hosting, this stops the countdown, schedules the room's deletion for when the
     * connection closes and clears sessionCreated. After resume, joinRoom finds the device's own
     * old room and deletes it, and searchRoom then hosts a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (sessionCode != 0) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            publicRoomRef.child(String.valueOf(sessionCode)).onDisconnect().removeValue();
            sessionCreated = false;
        }
        // Detached in every case, so no snapshot is handled while the screen is paused.
        publicRoomRef.removeEventListener(roomListener);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // With no stored name, the input is shown and the dialog closed so the user can type. With
        // a stored name, listening starts at once and the dice dialog is skipped.
        if (TextUtils.isEmpty(BoardDimens.getPlayerName())) {
            startGameButton.setVisibility(View.VISIBLE);
            nameInput.setVisibility(View.VISIBLE);

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        } else {
            startGameButton.setVisibility(View.GONE);
            nameInput.setVisibility(View.GONE);

            publicRoomRef.addValueEventListener(roomListener);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop took the banner down, so it is made again on return
        loadBannerAd();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Remove the banner ad view and the Google fallback that its error may have added
        adContainer.removeAllViews();
        // Destroy the bannerAd instance
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }


}
