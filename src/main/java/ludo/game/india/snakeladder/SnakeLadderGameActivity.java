/*
 * Plays Snakes and Ladders between blue and red on one device. Each roll, from the button or for
 * the computer's red from a callback delayed by one second, moves the current player, follows a
 * ladder or snake from LINKS, redraws both counters and passes the turn. A roll that would go past
 * 100 leaves the counter where it is, and landing on 100 ends the game by disabling the button.
 */
package ludo.game.india.snakeladder;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Random;

import ludo.game.india.R;
import ludo.game.india.util.SoundHelper;

/**
 * A Snakes and Ladders game of blue (the person) against red (a second person, or the computer
 * when the extra vsComputer is set). Both start on 1; the first to land exactly on 100 wins.
 */
public class SnakeLadderGameActivity extends Activity {
    // ladders go up (green), snakes go down (yellow)
    private static final int[][] LINKS = {{4, 14}, {9, 31}, {21, 42}, {28, 84}, {51, 67}, {71, 91}, {80, 99},
            {17, 7}, {54, 34}, {62, 19}, {87, 24}, {93, 73}, {95, 75}, {98, 79}};

    Random random = new Random();
    /**
     * Squares run from 1 to 100, and both counters begin on 1.
     */
    int bluePosition = 1;
    int redPosition = 1;
    private boolean blueTurn = true;
    private boolean vsComputer;
    /**
     * Maps each link's start square to its end square; roll reads it and BoardView is given it
     * too.
     */
    private final HashMap<Integer, Integer> map = new HashMap<>();
    private final Handler handler = new Handler();
    private BoardView boardView;
    private DiceView diceView;
    private TextView turnText;
    private Button rollButton;

    private final Runnable computerRoll = new Runnable() {
        @Override
        public void run() {
            roll();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snake_ladder_game);
        vsComputer = getIntent().getBooleanExtra("vsComputer", false);
        HashMap<Integer, Link> linkMap = new HashMap<>();
        for (int[] link : LINKS) {
            // The colour follows the direction: an end above the start is a ladder in green,
            // otherwise a snake in yellow, so {87, 24} is drawn yellow.
            linkMap.put(link[0], new Link(link[0], link[1], link[1] > link[0] ? Color.GREEN : Color.YELLOW));
            map.put(link[0], link[1]);
        }
        turnText = findViewById(R.id.tv_turn);
        rollButton = findViewById(R.id.btn_roll);
        LinearLayout boardContainer = findViewById(R.id.ll_board);
        // 100 dp turned into pixels; at a density of 2 the dice is 200 px square.
        int diceSize = Math.round(100 * getResources().getDisplayMetrics().density);
        diceView = new DiceView(this);
        boardContainer.addView(diceView, new LinearLayout.LayoutParams(diceSize, diceSize));
        boardView = new BoardView(this, linkMap, map);
        boardContainer.addView(boardView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        rollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roll();
            }
        });
        showTurn();
    }

    /** Moves the player whose turn it is by a roll of 1 to 6, then ends the game or passes the turn. */
    private void roll() {
        int value = random.nextInt(6) + 1;
        diceView.setFaceValue(value);
        SoundHelper.playDice(this);
        int position = (blueTurn ? bluePosition : redPosition) + value;
        // Overshoot, for example: on 97 a roll of 5 gives 102, so the counter goes back to 97 and
        // no link is checked.
        if (position > 100) {
            position -= value;
        } else if (map.containsKey(position)) {
            // Only one link is followed per roll; no end square in LINKS is also a start square,
            // so no chain is missed.
            position = map.get(position);
        }
        if (blueTurn) {
            bluePosition = position;
        } else {
            redPosition = position;
        }
        boardView.setPlayerPositions(bluePosition, redPosition);
        // 100 is reached only by landing on it exactly, because 100 is not a link start.
        if (position == 100) {
            turnText.setText(playerName() + " wins!");
            rollButton.setEnabled(false);
            // Returning before showTurn keeps the turn on the winner for playerName and schedules
            // no computer roll.
            return;
        }
        blueTurn = !blueTurn;
        showTurn();
    }

    private void showTurn() {
        turnText.setText(playerName() + "'s turn");
        // Against the computer the button is off during red's turn, so the person can't roll for
        // it.
        rollButton.setEnabled(blueTurn || !vsComputer);
        if (!blueTurn && vsComputer) {
            handler.postDelayed(computerRoll, 1000);
        }
    }

    private String playerName() {
        if (blueTurn) {
            return "Blue";
        }
        return vsComputer ? "Computer (red)" : "Red";
    }
}
