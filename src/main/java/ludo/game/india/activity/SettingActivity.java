/*
 * Shows and edits the game settings kept in BoardDimens: the four player names, the computer name,
 * sound, and the vs-player and vs-computer modes. onCreate fills every control from the stored
 * values before any listener is attached. Sound is written at once on each toggle, a mode only
 * when its box is checked, and onPause writes both modes and all five names. A banner is built on
 * create and on restart and torn down in onStop. If it fails to load, a Google banner from
 * GameApplication goes into the same container.
 */
package ludo.game.india.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ludo.game.india.GameApplication;
import ludo.game.india.R;
import ludo.game.india.util.BoardDimens;
import ludo.game.india.util.SoundHelper;

public class SettingActivity extends Activity {
    CheckBox vsPlayerCheckBox, vsComputerCheckBox;
    /**
     * Assigned in onCreate and read again in onPause, which stores whatever text they hold at that
     * moment.
     */
    EditText player1NameEdit, player2NameEdit,player3NameEdit,player4NameEdit,computerNameEdit;

    /**
     * Null between onStop and the next onRestart, and non-null while the screen is visible.
     */
    private AdView bannerAd;
    private RelativeLayout adContainer;

    /**
     * Destroys any earlier banner, then adds the new view to the container before the listener and
     * loadAd. onError reads the adContainer field when it runs, so the fallback lands in whichever
     * container was set last.
     */
    private void loadBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        adContainer = findViewById(R.id.adViewContainer);

        // Create an ad view as a banner
        bannerAd = new AdView(this, getResources().getString(R.string.setting_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);

        // Set a listener to get notified on changes or when the user interact with the ad.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback: fall back to a Google banner
                GameApplication.getInstance().loadBannerAd(GameApplication.getInstance().getResources().getString(R.string.google_setting_banner), adContainer);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        bannerAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting);

        vsPlayerCheckBox = findViewById(R.id.rb1);
        vsComputerCheckBox = findViewById(R.id.rb6);

        player1NameEdit = findViewById(R.id.et_p1);
        player2NameEdit = findViewById(R.id.et_p2);
        player3NameEdit = findViewById(R.id.et_p3);
        player4NameEdit = findViewById(R.id.et_p4);
        computerNameEdit = findViewById(R.id.et_pc);
        // The fields start from the stored names, so leaving without retyping keeps them.
        player1NameEdit.setText(BoardDimens.getSeatName(1));
        player2NameEdit.setText(BoardDimens.getSeatName(2));
        player3NameEdit.setText(BoardDimens.getSeatName(3));
        player4NameEdit.setText(BoardDimens.getSeatName(4));
        computerNameEdit.setText(BoardDimens.getComputerName());

        ToggleButton toggleButton = findViewById(R.id.btn_sound);
        toggleButton.setChecked(BoardDimens.isSoundEnabled());
        // Brings SoundHelper in line with the stored flag each time the screen opens. The toggle's
        // setChecked call above runs before its listener exists, so it triggers nothing.
        SoundHelper.setSoundEnabled(this, BoardDimens.isSoundEnabled());
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SoundHelper.setSoundEnabled(SettingActivity.this, isChecked);
                BoardDimens.setSoundEnabled(isChecked);
            }
        });

        // Both boxes are set before their listeners are attached, so restoring them writes nothing
        // back.
        vsPlayerCheckBox.setChecked(BoardDimens.isVsPlayer());
        vsComputerCheckBox.setChecked(BoardDimens.isVsComputer());

        // At least one of the two modes always stays checked
        vsPlayerCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A check is stored at once, but an uncheck is only written later in onPause.
                // Unchecking this box while the other is also unchecked rechecks vsComputer. That
                // fires the other listener with true, which stores vsComputer true. If both were
                // checked, unchecking this one leaves the stored vsPlayer true until onPause
                // writes false.
                if (isChecked) {
                    BoardDimens.setVsPlayer(isChecked);
                } else {
                    if (!vsComputerCheckBox.isChecked())
                        vsComputerCheckBox.setChecked(true);
                }
            }
        });

        vsComputerCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    BoardDimens.setVsComputer(isChecked);
                } else {
                    if (!vsPlayerCheckBox.isChecked())
                        vsPlayerCheckBox.setChecked(true);
                }
            }
        });

        loadBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the final box states, which also covers the unchecks that the listeners skip.
        BoardDimens.setVsComputer(vsComputerCheckBox.isChecked());
        BoardDimens.setVsPlayer(vsPlayerCheckBox.isChecked());
        Log.d("text", "onPause: "+player1NameEdit.getText().toString());
        Log.d("text", "onPause: "+player2NameEdit.getText().toString());
        Log.d("text", "onPause: "+player3NameEdit.getText().toString());
        Log.d("text", "onPause: "+player4NameEdit.getText().toString());
        Log.d("text", "onPause: "+computerNameEdit.getText().toString());

        // Logs the name that will be stored, with the same fallback that is applied below.
        Log.d("text", "onPause: "+ (TextUtils.isEmpty(player1NameEdit.getText())?"Player1":player1NameEdit.getText().toString()));
        Log.d("text", "onPause: "+ (TextUtils.isEmpty(player2NameEdit.getText())?"Player2":player2NameEdit.getText().toString()));
        Log.d("text", "onPause: "+ (TextUtils.isEmpty(player3NameEdit.getText())?"Player3":player3NameEdit.getText().toString()));
        Log.d("text", "onPause: "+ (TextUtils.isEmpty(player4NameEdit.getText())?"Player4":player4NameEdit.getText().toString()));
        Log.d("text", "onPause: "+ (TextUtils.isEmpty(computerNameEdit.getText())?"Computer":computerNameEdit.getText().toString()));
        // Empty name fields fall back to default names
        BoardDimens.setPlayer1Name(TextUtils.isEmpty(player1NameEdit.getText())?"Player1":player1NameEdit.getText().toString());
        BoardDimens.setPlayer2Name(TextUtils.isEmpty(player2NameEdit.getText())?"Player2":player2NameEdit.getText().toString());
        BoardDimens.setPlayer3Name(TextUtils.isEmpty(player3NameEdit.getText())?"Player3":player3NameEdit.getText().toString());
        BoardDimens.setPlayer4Name(TextUtils.isEmpty(player4NameEdit.getText())?"Player4":player4NameEdit.getText().toString());
        BoardDimens.setComputerName(TextUtils.isEmpty(computerNameEdit.getText())?"Computer":computerNameEdit.getText().toString());
    }

    @Override
    protected void onRestart() {
        // Runs before onStart when returning from a stop. The banner is rebuilt here and not in
        // onStart, so the first start does not build it twice.
        super.onRestart();
        // onStop took the banner down, so it is made again on return
        loadBanner();
    }

    @Override
    public void onStop() {
        super.onStop();

        // adContainer comes from loadBanner in onCreate. onPause has already stored the settings
        // before this runs. The Google fallback that the banner's error may have added goes too.
        adContainer.removeAllViews();
        // The null check also covers a stop that comes without a banner being built again.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
