package ludo.game.india.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ludo.game.india.GameApplication;
import ludo.game.india.R;
import ludo.game.india.activity.gactivity.LudoGameActivity;

/**
 * Menu for games between human players only. Each button starts LudoGameActivity with vsComp false
 * and 4, 2 or 3 players.
 */
public class LudoMainSubActivity extends Activity {

    private AdView bannerAd;
    private RelativeLayout adContainer;

    Button multiplayerButton, threePlayerButton, twoPlayerButton;

    /**
     * Any earlier banner goes through destroy() and is dropped before a new one is built. The new
     * view is put in the container before its listener is set and loadAd() is called.
     */
    private void loadBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        // This must run after setContentView; otherwise the lookup finds no container and addView
        // throws.
        adContainer = findViewById(R.id.adViewContainer);

        // Create an ad view as a banner
        bannerAd = new AdView(this, getResources().getString(R.string.multi_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);

        // Set a listener to get notified on changes or when the user interact with the ad.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback: fall back to a Google banner
                GameApplication.getInstance().loadBannerAd(GameApplication.getInstance().getResources().getString(R.string.google_multi_banner), adContainer);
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ludo_activity_main_sub);

        multiplayerButton = findViewById(R.id.btnLudoMultiplayer);
        multiplayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent launchActivityIntent = new Intent(LudoMainSubActivity.this, LudoGameActivity.class);
                // These two extras are all of the game setup this screen sends.
                launchActivityIntent.putExtra("vsComp", false);
                launchActivityIntent.putExtra("numberOfPlayer", 4);
                startActivity(launchActivityIntent);
            }
        });

        twoPlayerButton = findViewById(R.id.btnLudoTwoPlayer);
        twoPlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent launchActivityIntent = new Intent(LudoMainSubActivity.this, LudoGameActivity.class);
                launchActivityIntent.putExtra("vsComp", false);
                launchActivityIntent.putExtra("numberOfPlayer", 2);
                startActivity(launchActivityIntent);
            }
        });

        threePlayerButton = findViewById(R.id.btnLudoThreePlayer);
        threePlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent launchActivityIntent = new Intent(LudoMainSubActivity.this, LudoGameActivity.class);
                launchActivityIntent.putExtra("vsComp", false);
                launchActivityIntent.putExtra("numberOfPlayer", 3);
                startActivity(launchActivityIntent);
            }
        });

        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent launchActivityIntent = new Intent(LudoMainSubActivity.this, SettingActivity.class);
                startActivity(launchActivityIntent);
            }
        });

        loadBanner();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop took the banner down, so it is made again on return
        loadBanner();
    }

    @Override
    public void onStop() {
        super.onStop();

        // adContainer is assigned in loadBanner, which onCreate always calls, so it is non-null
        // here. The Google fallback that the banner's error may have added goes too.
        adContainer.removeAllViews();
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
