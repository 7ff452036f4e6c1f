package ludo.game.india.activity.oactivity;

import android.app.Activity;

public class CoinOnlineGame extends Activity {
}
