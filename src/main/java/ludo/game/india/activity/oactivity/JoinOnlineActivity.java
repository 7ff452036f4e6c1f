package ludo.game.india.activity.oactivity;

import android.app.Activity;

public class JoinOnlineActivity extends Activity {
}
