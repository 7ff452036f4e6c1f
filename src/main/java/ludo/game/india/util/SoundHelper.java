package ludo.game.india.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Holds whether sound is on, starting from the stored setting, and plays the games' dice sound only
 * then.
 */
public class SoundHelper {
    private static Boolean soundEnabled;
    private static ToneGenerator toneGenerator;

    public static void setSoundEnabled(Context context, boolean enabled) {
        soundEnabled = enabled;
    }

    public static boolean isSoundEnabled() {
        if (soundEnabled == null) {
            soundEnabled = BoardDimens.isSoundEnabled();
        }
        return soundEnabled;
    }

    public static void playDice(Context context) {
        if (!isSoundEnabled()) {
            return;
        }
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 120);
    }
}
