/*
 * Drives SettingActivity as a user would and checks what it stores. Toggling sound must change
 * both the stored setting and SoundHelper's cached flag, so a dice sound plays only while sound is
 * on. The two game-mode boxes cannot both end unchecked. A typed seat name is stored when the
 * screen closes, and a second launch shows the stored choices.
 */
package ludo.game.india.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.ToneGenerator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

import ludo.game.india.R;
import ludo.game.india.util.BoardDimens;
import ludo.game.india.util.SoundHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsPersistAndKeepOneModeOn() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        ToggleButton sound = settings.findViewById(R.id.btn_sound);
        // Nothing is stored yet, so the toggle shows the stored default, which is on.
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(BoardDimens.isSoundEnabled());
        // SoundHelper caches its flag after the first read, so the click must update that cache as
        // well as the preference.
        assertFalse(SoundHelper.isSoundEnabled());
        SoundHelper.playDice(settings);
        // No tone was played, which shows playDice returned before reaching the tone generator.
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());

        CheckBox vsPlayer = settings.findViewById(R.id.rb1);
        CheckBox vsComputer = settings.findViewById(R.id.rb6);
        // Both boxes start checked from their stored defaults; after player mode is unchecked,
        // unchecking computer mode as well would leave neither on, and the screen ends with player
        // mode on and computer mode off.
        vsPlayer.performClick();
        vsComputer.performClick();
        assertTrue(vsPlayer.isChecked());
        assertFalse(vsComputer.isChecked());

        ((EditText) settings.findViewById(R.id.et_p2)).setText("Ravi");
        // Only seat 2 was typed, so seat 1 and the computer name read back as the defaults from
        // BoardDimens.
        controller.pause().stop().destroy();
        assertTrue(BoardDimens.isVsPlayer());
        assertFalse(BoardDimens.isVsComputer());
        assertEquals("Player1", BoardDimens.getSeatName(1));
        assertEquals("Ravi", BoardDimens.getSeatName(2));
        assertEquals("Computer", BoardDimens.getComputerName());

        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        settings = controller.get();
        // The new screen reads the stored values, so sound and the computer box start off.
        assertFalse(((ToggleButton) settings.findViewById(R.id.btn_sound)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.rb6)).isChecked());
        ((ToggleButton) settings.findViewById(R.id.btn_sound)).performClick();
        SoundHelper.playDice(settings);
        // Sound was turned back on by the click, so playDice now plays one beep, which is the
        // first recorded tone.
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().get(0).type());
        // Leaving again without retyping keeps the stored name.
        controller.pause();
        assertEquals("Ravi", BoardDimens.getSeatName(2));
    }
}
