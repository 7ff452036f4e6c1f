package ludo.game.india.activity.gactivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

import ludo.game.india.R;
import ludo.game.india.player.ComputerPlayer;
import ludo.game.india.util.BoardDimens;
import ludo.game.india.util.SoundHelper;
import ludo.game.india.widget.CanvasBoardDraw;

/**
 * A Ludo game on one device. Seats go clockwise with the board's colours: 1 red, 2 green, 3 blue,
 * 4 yellow. Two players take seats 1 and 3, three take 1 to 3, four take all. With vsComp every
 * seat but userPlayNum is the computer, which rolls and moves by itself after a short pause.
 *
 * Tokens: pos[seat][token] is -1 in the yard, 0 to 50 the steps along the 52-cell track from the
 * seat's start cell, 51 to 55 the seat's five home cells and 56 the centre. The track cell of a
 * step is (13 * (seat - 1) + step) % 52, counted from red's start cell; the start cells (0, 13,
 * 26, 39) and the stars (8, 21, 34, 47) are safe.
 */
public class LudoGameActivity extends Activity {
    /** Red's first quarter of the track as board columns and rows; each next quarter is turned 90 degrees. */
    private static final int[] QUARTER_COL = {1, 2, 3, 4, 5, 6, 6, 6, 6, 6, 6, 7, 8};
    private static final int[] QUARTER_ROW = {6, 6, 6, 6, 6, 5, 4, 3, 2, 1, 0, 0, 0};
    private static final int[] COLOURS = {0, 0xFF800000, 0xFF006400, 0xFF000080, 0xFF808000};
    public static final int CENTRE = 56;

    /** The die; replace it for a known sequence of rolls. */
    protected Random random = new Random();
    /** Where each token of seats 1 to 4 stands (see the class comment). */
    protected final int[][] pos = new int[5][4];
    /** Seats in the game, and seats the computer plays, by seat number. */
    protected final boolean[] playing = new boolean[5];
    protected final boolean[] computer = new boolean[5];
    /** The seat whose turn it is; the die value to move with, 0 before the roll; the winning seat or 0. */
    protected int turn = 1;
    protected int dice;
    protected int winner;

    private boolean vsComp;
    private int userPlayNum;
    private String p1Name;
    private String startOn;
    private int stake;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View[][] tokens = new View[5][4];
    private CanvasBoardDraw board;
    private TextView turnText, diceText;

    private final Runnable computerStep = new Runnable() {
        @Override
        public void run() {
            if (dice == 0) {
                roll(random.nextInt(6) + 1);
            } else {
                boolean[] canMove = new boolean[4];
                boolean[] captures = new boolean[4];
                for (int t = 0; t < 4; t++) {
                    canMove[t] = canMove(t);
                    captures[t] = canMove[t] && hits(turn, target(t), false);
                }
                move(ComputerPlayer.choose(pos[turn], canMove, captures));
            }
        }
    };

    private final Runnable placeTokens = new Runnable() {
        @Override
        public void run() {
            placeTokens();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ludo_game);

        int numberOfPlayer = getIntent().getIntExtra("numberOfPlayer", 4);
        vsComp = getIntent().getBooleanExtra("vsComp", false);
        userPlayNum = getIntent().getIntExtra("userPlayNum", 0);
        p1Name = getIntent().getStringExtra("p1Name");
        startOn = getIntent().getStringExtra("startOn");
        stake = getIntent().getIntExtra("stake", 0);
        if (TextUtils.isEmpty(startOn)) {
            int mode = BoardDimens.getDiceStartMode();
            startOn = mode == 16 ? "both" : String.valueOf(mode);
        }

        board = findViewById(R.id.board);
        turnText = findViewById(R.id.tv_turn);
        diceText = findViewById(R.id.tv_dice);
        FrameLayout boardFrame = findViewById(R.id.fl_board);
        for (int seat = 1; seat <= 4; seat++) {
            playing[seat] = numberOfPlayer == 4 || seat == 1 || seat == 3 || (numberOfPlayer == 3 && seat == 2);
            computer[seat] = playing[seat] && vsComp && seat != userPlayNum;
            for (int t = 0; t < 4; t++) {
                pos[seat][t] = -1;
                if (playing[seat]) {
                    final int tokenSeat = seat;
                    final int token = t;
                    tokens[seat][t] = new View(this);
                    tokens[seat][t].setLayoutParams(new FrameLayout.LayoutParams(0, 0));
                    tokens[seat][t].setBackgroundColor(COLOURS[seat]);
                    tokens[seat][t].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (tokenSeat == turn && isLocalSeat(turn)) {
                                move(token);
                            }
                        }
                    });
                    boardFrame.addView(tokens[seat][t]);
                }
            }
        }

        findViewById(R.id.btn_roll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLocalSeat(turn)) {
                    roll(random.nextInt(6) + 1);
                }
            }
        });

        // The board draws its cells from its own size, so the tokens are placed again whenever
        // that size changes.
        board.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                board.post(placeTokens);
            }
        });
        showTurn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(computerStep);
    }

    /** This device's own seat, the one paid 2 * stake when it wins: userPlayNum when vsComp, else 0. */
    protected int mySeat() {
        return vsComp ? userPlayNum : 0;
    }

    /** Whether this device's user may roll and tap for the seat: by default, when a person plays it. */
    protected boolean isLocalSeat(int seat) {
        return !computer[seat];
    }

    /** The shown name of a seat: p1Name for seat 1 when given, the computer's name, or the stored seat name. */
    protected String nameOf(int seat) {
        if (seat == 1 && !TextUtils.isEmpty(p1Name)) {
            return p1Name;
        }
        return computer[seat] ? ComputerPlayer.getName() : BoardDimens.getSeatName(seat);
    }

    /** Called after a roll of value by seat is applied (and the turn passed when no token could move). */
    protected void onRolled(int seat, int value) {
    }

    /** Called after seat's token (0 to 3) has moved. */
    protected void onMoved(int seat, int token) {
    }

    /**
     * Applies a die value for the seat whose turn it is, unless it has already rolled or the game is
     * won. When none of its tokens can move, the turn passes.
     */
    protected void roll(int value) {
        if (winner != 0 || dice != 0) {
            return;
        }
        int seat = turn;
        dice = value;
        SoundHelper.playDice(this);
        diceText.setText("Roll: " + value);
        boolean any = false;
        for (int t = 0; t < 4; t++) {
            any |= canMove(t);
        }
        if (!any) {
            dice = 0;
            nextTurn();
        }
        showTurn();
        onRolled(seat, value);
    }

    /**
     * Moves the current seat's token (0 to 3) by the rolled value if it can move, sends home another
     * colour's tokens it lands on off the safe cells, and then gives the seat another roll after a 6,
     * ends the game when all its tokens are at the centre, or passes the turn.
     */
    protected void move(int token) {
        if (winner != 0 || dice == 0 || !canMove(token)) {
            return;
        }
        int seat = turn;
        pos[seat][token] = target(token);
        hits(seat, pos[seat][token], true);
        boolean all = true;
        for (int t = 0; t < 4; t++) {
            all &= pos[seat][t] == CENTRE;
        }
        if (all) {
            winner = seat;
            if (seat == mySeat()) {
                BoardDimens.addCoins(2 * stake);
            }
        } else if (dice != 6) {
            nextTurn();
        }
        dice = 0;
        placeTokens();
        showTurn();
        onMoved(seat, token);
    }

    private boolean canStart(int value) {
        return "both".equals(startOn) ? value == 1 || value == 6 : String.valueOf(value).equals(startOn);
    }

    private boolean canMove(int token) {
        int p = pos[turn][token];
        return p < 0 ? canStart(dice) : p + dice <= CENTRE;
    }

    private int target(int token) {
        int p = pos[turn][token];
        return p < 0 ? 0 : p + dice;
    }

    private static int cell(int seat, int step) {
        return (13 * (seat - 1) + step) % 52;
    }

    /** Whether seat landing on step meets another colour's token off a safe cell; send sends those home. */
    private boolean hits(int seat, int step, boolean send) {
        int c = cell(seat, step);
        if (step > 50 || c % 13 == 0 || c % 13 == 8) {
            return false;
        }
        boolean hit = false;
        for (int s = 1; s <= 4; s++) {
            for (int t = 0; t < 4; t++) {
                if (s != seat && pos[s][t] >= 0 && pos[s][t] <= 50 && cell(s, pos[s][t]) == c) {
                    hit = true;
                    if (send) {
                        pos[s][t] = -1;
                    }
                }
            }
        }
        return hit;
    }

    private void nextTurn() {
        do {
            turn = turn % 4 + 1;
        } while (!playing[turn]);
    }

    private void showTurn() {
        if (winner != 0) {
            turnText.setText(nameOf(winner) + " wins!");
            return;
        }
        turnText.setText("Turn: " + nameOf(turn) + (dice == 0 ? " (roll)" : " (move a token)"));
        if (computer[turn]) {
            handler.postDelayed(computerStep, 700);
        }
    }

    /** Puts each token's view on its cell, in board columns and rows turned to the seat's side. */
    private void placeTokens() {
        // The same cell size and top edge that CanvasBoardDraw works out from its canvas.
        int size = board.getWidth() / 15;
        int boardTop = (board.getHeight() - board.getWidth()) / 2;
        for (int seat = 1; seat <= 4; seat++) {
            for (int t = 0; playing[seat] && t < 4; t++) {
                int p = pos[seat][t];
                int turns = seat - 1;
                float x, y;
                if (p < 0) {
                    x = 2 + 2 * (t % 2);
                    y = 2 + 2 * (t / 2);
                } else if (p > 50) {
                    x = p - 50 + 0.5f;
                    y = 7.5f;
                } else {
                    x = QUARTER_COL[p % 13] + 0.5f;
                    y = QUARTER_ROW[p % 13] + 0.5f;
                    turns += p / 13;
                }
                for (int k = 0; k < turns % 4; k++) {
                    float old = x;
                    x = 15 - y;
                    y = old;
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size / 2, size / 2);
                params.leftMargin = (int) (x * size) - size / 4 + (t - 2) * size / 12;
                params.topMargin = boardTop + (int) (y * size) - size / 4;
                tokens[seat][t].setLayoutParams(params);
            }
        }
    }
}
