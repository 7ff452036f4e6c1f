package ludo.game.india.activity.gactivity;

import android.app.Activity;

public class LudoOnlineActivity extends Activity {
}
