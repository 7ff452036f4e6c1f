package ludo.game.india.activity.oactivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import ludo.game.india.util.BoardDimens;

/**
 * Coin match: the public matchmaking of PublicOnlineActivity, meeting other coin players under a
 * room node of its own, for an entry fee of 5 coins (the joining bonus). The fee is taken when the
 * match's game starts, online or the countdown's computer game, and handed to the game as its
 * stake; the game pays twice the stake when this device's seat wins.
 */
public class CoinOnlineGame extends PublicOnlineActivity {
    static final int ENTRY_FEE = 5;

    public CoinOnlineGame() {
        publicRoomRef = firebaseDatabase.getReference("coin_room");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here ends the screen before onResume, so no search starts.
        if (BoardDimens.getCoins() < ENTRY_FEE) {
            progressDialog.dismiss();
            Toast.makeText(this, "Not enough coins: a coin match costs " + ENTRY_FEE + " coins", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Both game intents, online and the computer game, carry numberOfPlayer; the share chooser
        // does not.
        if (intent.hasExtra("numberOfPlayer")) {
            BoardDimens.addCoins(-ENTRY_FEE);
            intent.putExtra("stake", ENTRY_FEE);
        }
        super.startActivity(intent);
    }
}
