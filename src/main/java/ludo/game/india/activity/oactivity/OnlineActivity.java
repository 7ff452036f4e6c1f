/*
 * Offers a choice between hosting and joining a game with friends, and asks for a name only when
 * BoardDimens has none stored. Each button opens StartOnlineActivity or JoinOnlineActivity, adds
 * the typed name as a "playerName" extra when the input is showing, and then finishes this screen.
 * A Facebook banner is built in onCreate, taken down in onStop and built again in onRestart. When
 * that banner fails, the same container is handed to GameApplication to load a Google banner.
 */
package ludo.game.india.activity.oactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ludo.game.india.GameApplication;
import ludo.game.india.R;
import ludo.game.india.util.BoardDimens;

public class OnlineActivity extends Activity {

    /**
     * Whether this input is visible records whether a stored name exists, and both click handlers
     * read that visibility instead of asking BoardDimens again.
     */
    EditText nameInput;
    private RelativeLayout adContainer;
    private AdView bannerAd;

    /**
     * Any earlier banner is destroyed first, so a second call replaces the old AdView instead of
     * leaving it alive next to the new one.
     */
    private void loadBannerAd(){
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        // The container is kept in a field because onStop and the error callback both use it after
        // this method returns.
        adContainer = findViewById(R.id.adViewContainer);
        // Create the banner ad view with this screen's placement ID.
        bannerAd = new AdView(this, getResources().getString(R.string.with_friend_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the Google banner when the Facebook one fails
                GameApplication.getInstance().loadBannerAd(GameApplication.getInstance().getResources().getString(R.string.google_with_friend_banner),adContainer);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Initiate a request to load an ad.
        bannerAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_online);

        Button button_start = findViewById(R.id.startbtn);
        Button button_join = findViewById(R.id.joinbtn);
        nameInput = findViewById(R.id.ed_name);

        // TextUtils.isEmpty treats null and "" alike, so either one counts as no stored name and
        // the input is shown.
        if (TextUtils.isEmpty(BoardDimens.getPlayerName())) {
            nameInput.setVisibility(View.VISIBLE);
        } else {
            nameInput.setVisibility(View.GONE);
        }

        button_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no input showing, no "playerName" extra is sent. StartOnlineActivity then
                // falls back to the name in BoardDimens.
                if (nameInput.getVisibility() == View.GONE) {
                    startActivity(new Intent(v.getContext(), StartOnlineActivity.class));
                    finish();
                } else {
                    // isEmpty checks only the length, so a name made only of spaces is accepted,
                    // while an empty field shows the error and stays on this screen.
                    if (TextUtils.isEmpty(nameInput.getText().toString())) {
                        nameInput.setError(Html.fromHtml("<font color='black'>Please Enter</font>"));
                    } else {
                        // finish() removes this menu from the back stack, so Back from the next
                        // screen does not come here.
                        startActivity(new Intent(v.getContext(), StartOnlineActivity.class).putExtra("playerName",nameInput.getText().toString()));
                        finish();
                    }
                }



            }
        });

        button_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same name rules as the start button but opens JoinOnlineActivity.
                if (nameInput.getVisibility() == View.GONE) {
                    startActivity(new Intent(v.getContext(), JoinOnlineActivity.class));
                    finish();
                } else {
                    if (TextUtils.isEmpty(nameInput.getText().toString())) {
                        nameInput.setError(Html.fromHtml("<font color='black'>Please Enter</font>"));
                    } else {
                        startActivity(new Intent(v.getContext(), JoinOnlineActivity.class).putExtra("playerName",nameInput.getText().toString()));
                        finish();
                    }
                }
            }
        });

        // Loaded last, after the layout that holds adViewContainer has been set.
        loadBannerAd();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop took the banner down, so it is made again on return
        loadBannerAd();
    }

    @Override
    public void onStop() {
        // The banner is destroyed here and rebuilt by onRestart on return.
        super.onStop();
        // Remove the banner ad view and the Google fallback that its error may have added
        adContainer.removeAllViews();
        // Destroy the bannerAd instance
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
