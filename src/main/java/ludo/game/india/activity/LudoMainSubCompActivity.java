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
 * Menu for games against the computer. Both buttons set vsComp true and userPlayNum 3, and differ
 * only in numberOfPlayer, which is 4 or 2.
 */
public class LudoMainSubCompActivity extends Activity {

    private AdView bannerAd;
    private RelativeLayout adContainer;

    Button vsCompMultiplayerButton, vsCompTwoPlayerButton;

    /**
     * The previous banner, if any, goes through destroy() before it is replaced. The view is
     * attached to the container before the listener and loadAd() so that the error fallback has its
     * container ready.
     */
    private void loadBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        adContainer = findViewById(R.id.adViewContainer);

        // Create an ad view as a banner
        bannerAd = new AdView(this, getResources().getString(R.string.vs_comp_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);

        // Set a listener to get notified on changes or when the user interact with the ad.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback: fall back to a Google banner
                GameApplication.getInstance().loadBannerAd(GameApplication.getInstance().getResources().getString(R.string.google_vs_comp_banner), adContainer);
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
        setContentView(R.layout.ludo_activity_main_sub_comp);

        vsCompMultiplayerButton = findViewById(R.id.btnLudoVsCompMultiplayer);
        vsCompMultiplayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent launchActivityIntent = new Intent(LudoMainSubCompActivity.this, LudoGameActivity.class);
                launchActivityIntent.putExtra("vsComp", true);
                launchActivityIntent.putExtra("numberOfPlayer", 4);
                // userPlayNum is 3 in both vs-computer modes, including the two-player one.
                launchActivityIntent.putExtra("userPlayNum", 3);
                startActivity(launchActivityIntent);
            }
        });

        vsCompTwoPlayerButton = findViewById(R.id.btnLudoVsCompTwoPlayer);
        vsCompTwoPlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent launchActivityIntent = new Intent(LudoMainSubCompActivity.this, LudoGameActivity.class);
                launchActivityIntent.putExtra("vsComp", true);
                launchActivityIntent.putExtra("numberOfPlayer", 2);
                launchActivityIntent.putExtra("userPlayNum", 3);
                startActivity(launchActivityIntent);
            }
        });

        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent launchActivityIntent = new Intent(LudoMainSubCompActivity.this, SettingActivity.class);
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

        // adContainer is set by the loadBanner call in onCreate, so it is non-null here. The
        // Google fallback that the banner's error may have added goes too.
        adContainer.removeAllViews();
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
