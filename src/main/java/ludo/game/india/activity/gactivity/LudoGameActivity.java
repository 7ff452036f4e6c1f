package ludo.game.india.activity.gactivity;

import android.app.Activity;

public class LudoGameActivity extends Activity {
}
