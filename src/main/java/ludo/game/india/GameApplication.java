/*
 * Sets up crash reporting and mobile ads once at process start, and builds Google banner ads on
 * request into any container it is given. Activities reach it through getInstance, which returns
 * null until onCreate has stored the instance.
 */
package ludo.game.india;

import android.app.Application;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class GameApplication extends Application {
    static GameApplication instance;

    public static GameApplication getInstance() {
        return instance;
    }

    public void attachAdView(ViewGroup adContainer, AdView adView) {
        // Detach the ad view from a previous container before adding it
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adContainer.addView(adView);
    }

    /**
     * Each call makes a new smart-size banner and starts its request before attaching it.
     * attachAdView first pulls the view out of any earlier parent, so adding it never fails.
     */
    public void loadBannerAd(String adId, ViewGroup adContainer) {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adId);
        adView.loadAd(new AdRequest.Builder().build());
        attachAdView(adContainer, adView);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // Set after Fabric.with, so getInstance stays null until crash reporting is up.
        instance = this;
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
    }
}
