package ludo.game.india.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/** Holds whether sound is on, and plays the games' dice sound only then. */
public class SoundHelper {
    private static boolean soundEnabled = true;
    private static ToneGenerator toneGenerator;

    public static void setSoundEnabled(Context context, boolean enabled) {
        soundEnabled = enabled;
    }

    public static boolean isSoundEnabled() {
        return soundEnabled;
    }

    public static void playDice(Context context) {
        if (!soundEnabled) {
            return;
        }
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 120);
    }
}
