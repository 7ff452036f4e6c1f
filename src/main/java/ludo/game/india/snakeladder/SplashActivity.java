package ludo.game.india.snakeladder;

import android.app.Activity;

public class SplashActivity extends Activity {
}
