/*
 * Home screen that shows the player's coin balance, rank and profile picture, and opens each game
 * mode or the settings screen. A first-launch bonus dialog is chained into the profile dialog,
 * which edits the player name and starts an image pick. The picked image is saved to MediaStore,
 * shown, and sent to MyUploadService. The service's result comes back as a local broadcast, which
 * this activity listens for only between onStart and onStop. A banner ad is built in onCreate,
 * torn down in onStop and rebuilt in onRestart, and the layout's ad container is shared with a
 * Google fallback banner.
 */
package ludo.game.india.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ludo.game.india.GameApplication;
import ludo.game.india.R;
import ludo.game.india.activity.oactivity.CoinOnlineGame;
import ludo.game.india.activity.oactivity.OnlineActivity;
import ludo.game.india.activity.oactivity.PublicOnlineActivity;
import ludo.game.india.util.BoardDimens;
import ludo.game.india.util.AvatarGenerator;
import ludo.game.india.service.ImageResultReader;
import ludo.game.india.service.MyUploadService;
import ludo.game.india.snakeladder.SplashActivity;

public class SplashScreen extends Activity {
	Button ludoVsComputerButton, multiplayerButton, snakesAndLaddersButton;
	TextView coinBalanceText, rankText;
	ImageView profileImage, dialogProfileImage;
	Dialog profileDialog;
	private ProgressDialog progressDialog;

	private BroadcastReceiver uploadReceiver;
	private AdView adView;
	private RelativeLayout adContainer;
	private String TAG = "Splash";

	/**
	 * Any earlier banner is destroyed first, so the activity keeps only one live AdView. If the
	 * banner reports an error, GameApplication loads the Google banner into the same container
	 * instead.
	 */
	private void loadAd() {
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		adContainer = findViewById(R.id.adViewContainer);
		adView = new AdView(this, getResources().getString(R.string.splash_banner), AdSize.BANNER_HEIGHT_50);
		adContainer.addView(adView);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError error) {
				GameApplication.getInstance().loadBannerAd(GameApplication.getInstance().getResources().getString(R.string.google_ad_splash), adContainer);

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});

		adView.loadAd();
	}

	/**
	 * Holds the URI of the image picked most recently or sent for upload; both the pick result and
	 * uploadFromUri overwrite it.
	 */
	private Uri pendingUploadUri = null;

	/**
	 * The service receives the URI under "extra_file_uri" with action "action_upload". The
	 * progress dialog shown here stays up until uploadReceiver gets any broadcast from the service
	 * and calls dismissProgress.
	 */
	private void uploadFromUri(Uri fileUri) {
		Log.d(TAG, "uploadFromUri:src:" + fileUri.toString());
		pendingUploadUri = fileUri;
		startService(new Intent(this, MyUploadService.class).putExtra("extra_file_uri", fileUri).setAction("action_upload"));
		showProgress(getString(R.string.progress_uploading));
	}

	/**
	 * One ProgressDialog is created on first use and reused afterwards; only its message changes
	 * between calls.
	 */
	private void showProgress(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * The dialog width is 90% of the screen width, so a 1080 px wide screen gives 972 px. The
	 * width is applied after show(), once the dialog's window is on screen.
	 */
	private void showJoiningBonusDialog() {
		BoardDimens.prepare();

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
		dialog.setContentView(R.layout.dialog_joining_bonus);
		Button buttonOkay = dialog.findViewById(R.id.btn_dialog_splash_ok);

		// The new total is written to the home screen's coin text straight away, because onResume
		// has already run and will not run again.
		BoardDimens.addCoins(5);
		coinBalanceText.setText("" + BoardDimens.getCoins());

		// if button is clicked, close the custom dialog
		buttonOkay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The profile dialog opens 500 ms after this one is dismissed, so new players go
				// straight from the bonus to entering a name.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showProfileDialog();
					}
				}, 500);
			}
		});
		// With cancelling turned off, back presses and outside taps do nothing, and the OK button
		// is the only way to close the dialog.
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

	}

	private void pickImage() {
		Log.d(TAG, "launchCamera");
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Request code 1981 is the value onActivityResult checks to find this result.
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1981);
	}

	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * The dialog and its image view are stored in fields so that uploadReceiver can refresh the
	 * picture when an upload finishes while the dialog is open.
	 */
	private void showProfileDialog() {
		profileDialog = new Dialog(this);
		final Dialog dialog = profileDialog;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
		dialog.setContentView(R.layout.dialog_profile);

		Button buttonOkay = dialog.findViewById(R.id.btn_dialog_splash_ok);
		TextView tv_coin = dialog.findViewById(R.id.tv_dialog_coin);
		TextView tv_rank = dialog.findViewById(R.id.tv_dialog_rank);
		final EditText et_name = dialog.findViewById(R.id.et_dialog_name);
		dialogProfileImage = dialog.findViewById(R.id.iv_dialog_profile);

		if (!TextUtils.isEmpty(BoardDimens.getPlayerName())) {
			et_name.setText(BoardDimens.getPlayerName());
		}

		if (!TextUtils.isEmpty(BoardDimens.getProfileImagePath())) {
			// ImageView skips reloading when it is given the URI it already holds, so it is
			// cleared first to make it read the stored path again.
			dialogProfileImage.setImageURI(null);
			dialogProfileImage.setImageURI(Uri.parse(BoardDimens.getProfileImagePath()));
		} else if (BoardDimens.shouldGenerateAvatar()) {
			String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			Bitmap image = AvatarGenerator.generate(android_id);
			dialogProfileImage.setImageBitmap(image);
		}

		tv_rank.setText("#Rank " + BoardDimens.getRank());
		tv_coin.setText("" + BoardDimens.getCoins());

		dialogProfileImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickImage();
			}
		});

		// if button is clicked, close the custom dialog
		buttonOkay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty name puts an error on the field and leaves the dialog open, so a name
				// is saved only when it is non-empty.
				if (TextUtils.isEmpty(et_name.getText().toString())) {
					et_name.setError(Html.fromHtml("<font color='black'>Please Enter</font>"));
				} else {
					BoardDimens.setPlayerName(et_name.getText().toString());
					profileDialog.dismiss();
				}
			}
		});
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every exception in this handler is caught and printed, so a failure here leaves the
		// current profile image as it is.
		try {
			Log.d(TAG, "onActivityResult:" + requestCode + ":" + resultCode + ":" + data);
			if (requestCode == 1981) {
				if (resultCode == Activity.RESULT_OK) {
					pendingUploadUri = data.getData();
					// An image was picked
					if (pendingUploadUri != null) {
						// Read the picked image and show it in the profile ImageView
						Bitmap bitmap = ImageResultReader.read(this, resultCode, data);
						if (bitmap == null) {
							// Failed to read the result
							Toast.makeText(this, "Taking picture failed.", Toast.LENGTH_SHORT).show();
						} else {

							// The bitmap is copied into MediaStore. The returned content URI
							// string becomes the stored profile path and is the URI passed on for
							// upload.
							String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "asbd", null);
							if (path == null) {
								// The copy could not be saved: the stored profile stays as it was
								Toast.makeText(this, "Taking picture failed.", Toast.LENGTH_SHORT).show();
								return;
							}
							BoardDimens.setProfileImagePath(path);
							Uri uri = Uri.parse(path);
							// Only the home-screen image is refreshed here; the dialog's image
							// changes when the "upload_completed" broadcast arrives.
							profileImage.setImageURI(null);
							profileImage.setImageURI(uri);

							uploadFromUri(uri);

						}
					} else {
						Log.w(TAG, "File URI is null");
					}
				} else {
					Toast.makeText(this, "Taking picture failed.", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash_screen);
		ludoVsComputerButton = findViewById(R.id.btnLudoVsComp);
		multiplayerButton = findViewById(R.id.btnLudoMultiplayer);
		snakesAndLaddersButton = findViewById(R.id.btnSnkLad);
		coinBalanceText = findViewById(R.id.tv_splash_coin_balance);
		rankText = findViewById(R.id.tv_splash_rank);
		profileImage = findViewById(R.id.iv_profile);

		// The profile image follows the same rules as in showProfileDialog: a stored path wins,
		// and otherwise a device-based avatar is used when allowed.
		if (!TextUtils.isEmpty(BoardDimens.getProfileImagePath())) {
			profileImage.setImageURI(null);
			profileImage.setImageURI(Uri.parse(BoardDimens.getProfileImagePath()));
		} else if (BoardDimens.shouldGenerateAvatar()) {
			String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			Bitmap image = AvatarGenerator.generate(android_id);
			profileImage.setImageBitmap(image);
		}

		multiplayerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent freshIntent = new Intent(SplashScreen.this, LudoMainSubActivity.class);
				startActivity(freshIntent);
			}
		});

		ludoVsComputerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent freshIntent = new Intent(SplashScreen.this, LudoMainSubCompActivity.class);
				startActivity(freshIntent);
			}
		});

		snakesAndLaddersButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent snakeSplashIntent = new Intent(SplashScreen.this, SplashActivity.class);
				startActivity(snakeSplashIntent);
			}
		});

		findViewById(R.id.btn_with_friend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SplashScreen.this, OnlineActivity.class));
			}
		});

		findViewById(R.id.btn_public).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SplashScreen.this, PublicOnlineActivity.class));
			}
		});

		findViewById(R.id.btn_coin_match).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SplashScreen.this, CoinOnlineGame.class));
			}
		});

		profileImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showProfileDialog();
			}
		});

		findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(SplashScreen.this, SettingActivity.class));
			}
		});

		// The bonus dialog, and through it the profile dialog, appear only when BoardDimens
		// reports a first launch.
		if (BoardDimens.isFirstLaunch()) {
			showJoiningBonusDialog();
		}

		// The receiver must be created here because onStart, which runs after onCreate, registers
		// it. Each broadcast first closes the progress dialog, then shows a toast chosen by the
		// intent's action.
		uploadReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.d(TAG, "onReceive:" + intent);
				dismissProgress();

				switch (intent.getAction()) {
					case "upload_completed":
						// The dialog image is reloaded only while the profile dialog is showing;
						// the stored path is the one onActivityResult saved.
						if (SplashScreen.this.profileDialog != null && SplashScreen.this.profileDialog.isShowing()) {
							SplashScreen.this.dialogProfileImage.setImageURI(null);
							SplashScreen.this.dialogProfileImage.setImageURI(Uri.parse(BoardDimens.getProfileImagePath()));
						}
						Toast.makeText(context, "Upload Successfully", Toast.LENGTH_SHORT).show();
						break;
						case "upload_error":
						Toast.makeText(context, "Failed To UpLoad Retry", Toast.LENGTH_SHORT).show();
						break;
				}


			}
		};

		loadAd();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coins and rank are read again on every resume, so changes made in other activities
		// appear on return.
		coinBalanceText.setText("" + BoardDimens.getCoins());
		rankText.setText("#Rank " + BoardDimens.getRank());
	}

	////Image upload
	@Override
	public void onStart() {
		super.onStart();
		// Registered here and unregistered in onStop, so upload results are handled only while the
		// activity is visible.
		LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, MyUploadService.getUploadFilter());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop took the banner down, so it is made again on return
		loadAd();
	}

	@Override
	public void onStop() {
		super.onStop();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
		// The Google fallback that the banner's error may have added goes too.
		adContainer.removeAllViews();
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
	}
}
