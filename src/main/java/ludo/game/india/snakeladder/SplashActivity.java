/*
 * Shows the Snakes and Ladders menu with a button for each mode that the stored settings allow.
 * The person-against-person button opens SnakeLadderGameActivity with vsComputer false, and the
 * computer button opens it with true.
 */
package ludo.game.india.snakeladder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ludo.game.india.R;
import ludo.game.india.util.BoardDimens;

/**
 * Menu of the Snakes and Ladders game: one button for each mode that the settings leave on, each
 * starting the game with the extra vsComputer.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snake_splash);
        Button vsPlayerButton = findViewById(R.id.btn_vs_player);
        Button vsComputerButton = findViewById(R.id.btn_vs_computer);
        // Visibility comes only from the stored settings, so with both modes off the menu offers
        // no way into a game.
        vsPlayerButton.setVisibility(BoardDimens.isVsPlayer() ? View.VISIBLE : View.GONE);
        vsComputerButton.setVisibility(BoardDimens.isVsComputer() ? View.VISIBLE : View.GONE);

        vsPlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startGame(false);
            }
        });

        vsComputerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startGame(true);
            }
        });
    }

    /**
     * This menu is not finished when the game opens, so it stays on the back stack and leaving a
     * game returns here.
     */
    private void startGame(boolean vsComputer) {
        Intent gameIntent = new Intent(SplashActivity.this, SnakeLadderGameActivity.class);
        gameIntent.putExtra("vsComputer", vsComputer);
        startActivity(gameIntent);
    }
}
