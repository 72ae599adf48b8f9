/*
 * Runs a landscape cricket batting game on AndEngine inside one Android activity, together with
 * banner and interstitial ads, analytics events, push registration and Google Play Games sign-in
 * and leaderboards. Engine callbacks load the stadium first, then a polling timer loads the
 * remaining atlases and calls initGame, which builds the intro, wicket-choice, game-over and
 * in-play entities and slides the intro in. Choosing 1, 3 or 5 wickets runs prepareGame. From then
 * on the ball and batsman update loops drive play through shared state codes: resetBall queues a
 * throw, a tap starts a swing, hitBall or hitWicket react to collisions, and updateScore adds
 * runs. When no wickets remain, the game-over scene shows a message, records a beaten best score,
 * submits it when signed in, and may show an interstitial after a set number of plays.
 */
package com.telvinia.games;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cricket2018.freegame.R;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the AndEngine layout activity so the render surface sits inside an inflated layout that
 * can also hold the ad views. The activity is its own menu-click listener for the wicket and
 * game-over menus, and its own Google API connection callback.
 */
public class GameActivity extends LayoutGameActivity implements GameConstants,
		MenuScene.IOnMenuItemClickListener, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

	public static final String EXTRA_MESSAGE = "message";

/*===========================================================================*/
/*                 CONTEXT                                            */
/*===========================================================================*/
	Context context;

/*===========================================================================*/
/*                 AD UNIT IDS                                               */
/*===========================================================================*/

	
	public String INTERSTITIAL_PHONE_ADID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public String BANNER_PHONE_ADID = "YOUR_BANNER_AD_UNIT_ID";
	public String INTERSTITIAL_TABLET_ADID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public String BANNER_TABLET_ADID = "YOUR_BANNER_AD_UNIT_ID";
	
/*===========================================================================*/
/*                 AdMob                                               */
/*===========================================================================*/
	public AdRequest adRequest;
	public InterstitialAd interstitial;
	public AdView mAdView;
	/**
	 * Number of plays between interstitials, filled from the init response in onCreate. Until that
	 * answer arrives it stays 0, so checkForInterstitialLoad never matches (0 - 1 is -1) and
	 * showInterstitial treats every game-over as due.
	 */
	public int adFrequency = 0;
	// loopj holds a response handler only weakly until its answer is delivered, so it is kept here.
	private JsonHttpResponseHandler initResponseHandler;

/*===========================================================================*/
/*                 SHARED PREFENCES                                          */
/*===========================================================================*/
	private SharedPreferences prefs;
	/**
	 * Total play count. onLoadScene restores it from the NoOfPlays preference, showWicketsScene
	 * raises it only while the LetShow preference is true, and each game-over writes it back.
	 */
	int noOfPlays = 0;
	/**
	 * Plays since the last interstitial point. showWicketsScene raises it and showInterstitial
	 * sets it back to 0 once it reaches adFrequency.
	 */
	int interstitialCounterPlay = 0;

/*===========================================================================*/
/*                 GOOGLE CLOUD MESSAGE SERVICE                               */
/*===========================================================================*/
	GoogleCloudMessaging gcm;
	/**
	 * Push registration id. It is empty when none is stored for the current app version, and an
	 * empty value triggers registerInBackground.
	 */
	String regid;
	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Preference key for the versionCode the stored registration id was saved under; a different
	 * current versionCode makes getRegistrationId treat the id as absent.
	 */
	private static final String PROPERTY_APP_VERSION = "appVersion";
	public static final String PROPERTY_REG_ID = "registration_id";
	/**
	 * These three values go out as the app_id, app_version and apns_env query parameters of the
	 * device registration request; pnsAppVersion is also posted as v with the player data.
	 */
	private String pnsID = "61";
	private String pnsEnvironment = "production";
	private String pnsAppVersion = "1.0";

/*===========================================================================*/
/*                 CORE                                                 */
/*===========================================================================*/
	private Camera mCamera;
	/**
	 * Root scene for the whole game. The stadium background, the loading mask and the in-play
	 * entities attach here, and the intro, wicket-choice, game-over and pause scenes are shown as
	 * its child scenes.
	 */
	private Scene mScene;
	private Scene introScene;
	/**
	 * Menu scenes whose item clicks come back to onMenuItemClicked by item id.
	 */
	private MenuScene wicketsScene;
	private MenuScene gameOverScene;
	private AnimatedSprite stump;
	private Batsman batsman;
	private TiledSpriteButton playButton;
	private TiledSpriteButton tapButton;
	/**
	 * Toggle buttons whose isDown flag is read as game state: on the volume button it means muted,
	 * and on the pause button it means paused.
	 */
	private TiledSpriteToggleButton volumeButton;
	private TiledSpriteToggleButton pauseButton;
	/**
	 * Scene shown as a modal child while paused; the pause and volume buttons are moved onto it so
	 * they can still be touched.
	 */
	private Scene pauseScene;

/*===========================================================================*/
/*                 TEXTURE                                           */
/*===========================================================================*/
	private TextureRegionLibrary tLibrary;

// Initializing BitMap TextureAtlas'
	private BitmapTextureAtlas mBGTexture;
	private BitmapTextureAtlas mBatsmanTexture;
	private BitmapTextureAtlas mUITexture;
	private BitmapTextureAtlas mUITexture2;

// Initializing font stuff
	private BitmapTextureAtlas mFontTexture;
	private Font mFont;
	private Font mUIFont;
	private Font mUIFont2;

// Game score
	private ChangeableText runsText;
	private ChangeableText wicketsText;
	private ChangeableText bestText;

	/**
	 * Runs in the current innings, held as a short; updateScore adds at most 6 per delivery.
	 */
	private short runsScored;
	/**
	 * Counts down from wicketsMode in hitWicket; when it reaches 0, resetBall ends the innings.
	 */
	private int wicketsInHand;

	/**
	 * Best scores keyed by wicket count (1, 3, 5), plus the career total under key 0, loaded from
	 * preferences by getBestScore.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Integer> scoreMap = new HashMap<Integer, Integer>(
			3, 3);

// UI Objects
	private Sprite introLogo;
	private Sprite runsArea;
	private Sprite bottomStrip;
	private Sprite howtoplay;
	private Rectangle loadingBox;
	private Text loadingText;
	private AnimatedSprite aRun_1;
	private AnimatedSprite aRun_2;
	private AnimatedSprite aRun_3;
	private AnimatedSprite aRun_4;
	private AnimatedSprite aRun_6;
	private AnimatedSprite crowd;

	private Sprite newHighScore;
	/**
	 * Set once the mid-innings new-high-score banner has played. startGame clears it, so the
	 * banner plays at most once per innings.
	 */
	private boolean showNewHighScore;
	private SpriteButton waButton;
	private SpriteButton moreButton;
	private SpriteButton leaderboardButton;
	private SpriteButton googleSignInButton;
	private SpriteButton googleSignOutButton;
	private Sprite gameOverTitle;
	private SpriteButton rateButton;
	private Sprite nanoLogo;

// Sounds
	private Sound mBatSound;
	private Sound mBowledSound;
	private Sound mCheerSound;
	private Sound mWicketSound;

	private Music mTitleMusic;
	private Music mOverMusic;

// Game Objects
	private PhysicsHandler mph;
	private Ball ball;
	private Text gameOverText;
	/**
	 * Runs given for the current delivery. A value of 0 means not yet scored, which lets the ball
	 * update call updateScore only once per hit; resetBall sets it back to 0.
	 */
	private short currentShot = 0;
	private short scoreBoardTarget = 10;
	/**
	 * Wickets chosen for the innings: 1, 3 or 5, as mapped in onMenuItemClicked. It keys scoreMap,
	 * the wickets_ preference, the leaderboard choice and the random delivery.
	 */
	private int wicketsMode;
	private TextureRegion tr_ball;
	/**
	 * Velocity the delivery was thrown with, saved in the throw timer. The bounce in the ball
	 * update uses the saved vertical part, not the current one.
	 */
	private float mBallVelocityX;
	private float mBallVelocityY;
	private Rectangle dummyStumps;
	private Rectangle dummyBat;

// Timers
	private ITimerCallback resetBallTimer;
	private TimerHandler resetTimerHandler;
	/**
	 * Per-frame durations for the stump animation, rebuilt in hitWicket for 11 frames.
	 */
	private long[] frameDurations;

// high Score
	private int currentHighScore;
	/**
	 * Set by setBestScore when this innings beat the stored best. showGameOverScene uses it to
	 * pick the highest-score message, and startGame clears it.
	 */
	private boolean isNewHighScore = false;
	private MenuButtonItem play_again_menu;
	/**
	 * True on small displays (width at most 320 and height under 480, checked in loadTextures). It
	 * selects the smaller batsman sheet and doubles the batsman's scale.
	 */
	private boolean miniMode;

/*===========================================================================*/
/*             GOOGLE PLUS SERVICES                                        */
/*===========================================================================*/
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Guards onConnectionFailed so only one resolution flow runs at a time; onActivityResult
	 * clears it when the sign-in request returns.
	 */
	private boolean mResolvingConnectionFailure;
	private boolean mSignInClicked;
	/**
	 * Set when the WAS_SIGNED_IN preference records an earlier sign-in. It lets the next
	 * connection failure start the resolution flow without a button press.
	 */
	private boolean mAutoStartSignInFlow;
	private static final int RC_SIGN_IN = 0;
	private boolean mIntentInProgress;
	private static final int REQUEST_LEADERBOARD = 321;
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	/**
	 * Set when the leaderboard button is tapped while disconnected. onConnected then reopens the
	 * leaderboard, and onConnectionFailed may try to resolve the failure.
	 */
	private boolean mTappedOnLeaderboard;
	boolean mExplicitSignOut = false;
	boolean mInSignInFlow = false;

	/**
	 * LayoutGameActivity inflates this layout and looks up the render surface by the id returned
	 * below; onCreate also looks up gameView in the same layout.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.game;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.adscreenlayout_rendersurfaceview;
	}

/*===========================================================================*/
/*                 ACTIVITY LIFE CYCLE                                      */
/*===========================================================================*/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The super call sets the content view from getLayoutID, so the findViewById lookup of
		// gameView below must run after it.
		super.onCreate(savedInstanceState);

		// Lets the window extend past the screen decorations, in line with the immersive flags set
		// in onWindowFocusChanged.
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		// Landscape in either direction, following the sensor, to match the landscape engine
		// options and the 800 by 480 camera.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		context = getApplicationContext();

		// Game data (plays, scores, sign-in flag) lives in this preference file; push registration
		// uses the separate file returned by getGcmPreferences.
		prefs = this.getSharedPreferences("TC_PREFS", MODE_PRIVATE);

		//
		// Flurry Callout
		//
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.setLogEvents(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);
		// Starts analytics with event logging on and its own log output off; the session calls in
		// onStart and onStop depend on this init.
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		
		//
		// Admob Integration
		//

		mAdView = new AdView(this);
		// The banner size is fixed; only the ad unit differs between tablet and phone.
		mAdView.setAdSize(AdSize.BANNER);

		if (this.isTablet()) {
			mAdView.setAdUnitId(BANNER_TABLET_ADID);
		} else
			mAdView.setAdUnitId(BANNER_PHONE_ADID);

		// The banner is added to the layout's gameView RelativeLayout, which is why its layout
		// params can be cast to RelativeLayout params and pinned top-centre.
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.gameView);
		rl.addView(mAdView);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mAdView
				.getLayoutParams();

		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mAdView.setLayoutParams(lp);

		// One request object serves the first banner load and the first interstitial load; later
		// interstitial loads build fresh requests in loadInterstitial.
		adRequest = new AdRequest.Builder().build();

		interstitial = new InterstitialAd(this);

		if (this.isTablet()) {
			interstitial.setAdUnitId(INTERSTITIAL_TABLET_ADID);
		} else
			interstitial.setAdUnitId(INTERSTITIAL_PHONE_ADID);

		// A 320 by 50 dp box converted to pixels, for example 480 by 75 at density 1.5.
		RelativeLayout.LayoutParams lv = new RelativeLayout.LayoutParams(convertDpToPixels(320),
				convertDpToPixels(50));

		RelativeLayout myMainLayout = new RelativeLayout(this);

		lv.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lv.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		myMainLayout.setLayoutParams(lv);
		myMainLayout.setBackgroundColor(Color.TRANSPARENT);

		// The transparent layer is added on top of the existing content rather than replacing it.
		addContentView(myMainLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// Banner stays hidden until it is explicitly shown
		mAdView.setVisibility(View.INVISIBLE);
		mAdView.loadAd(adRequest);

		// Closing an interstitial brings the banner back, undoing the hideAdView call that
		// showInterstitial made before showing the ad.
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				GameActivity.this.showAdView();
				FlurryAgent.logEvent("Interstitial Ad Disppear");
			}
		});
		// Requests the first interstitial at start-up so one can be ready by the first game-over
		// that is due.
		interstitial.loadAd(adRequest);

	
		//
		// Google cloud message setup
		//

		if (checkPlayServices()) {
			// Push setup runs only when Play Services is available; otherwise checkPlayServices
			// has already shown a repair dialog or finished the activity.
			gcm = GoogleCloudMessaging.getInstance(this);
			regid = getRegistrationId(getApplicationContext());

			// An empty id means nothing is stored or the app was updated since, so a new
			// registration is requested off the main thread.
			if (regid.isEmpty()) {
				registerInBackground();
			}
		} else {
			Logger("GCM", "No valid Google Play Services APK found.");
		}

		// Allows everything on the main thread, network access included.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();

		StrictMode.setThreadPolicy(policy);

		// Fetches the game config asynchronously. The handler updates adFrequency whenever the
		// answer arrives, which may be after several plays.
		AsyncHttpClient client = new AsyncHttpClient();

		client.get("http://s01.games-backend.example/games/init?game_id=utc_android",
				null, initResponseHandler = new JsonHttpResponseHandler() {

					public void onSuccess(JSONObject jsonObj) {
						try {
							JSONObject resultObj = jsonObj
									.getJSONObject("result");
							// Reads result.interstitial_freq; for example, 3 means an interstitial
							// every third play.
							adFrequency = resultObj.getInt("interstitial_freq");
						} catch (JSONException e) {
							// A missing key or wrong type falls back to every 3 plays. A request
							// that fails outright never reaches onSuccess, so adFrequency stays 0.
							adFrequency = 3;
							e.printStackTrace();
						}
					}
				});

		// The Games client is built only on Gingerbread and later; on older versions
		// mGoogleApiClient stays null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			mGoogleApiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this).addApi(Games.API)
					.addApi(Plus.API).addScope(Games.SCOPE_GAMES).build();
		}
	}

	/**
	 * Registers for push on an AsyncTask worker. On success the id goes to the field and then to
	 * sendRegistrationIdToBackend, which stores it only after the backend confirms.
	 */
	private void registerInBackground() {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging
								.getInstance(getApplicationContext());
					}
					// A blocking call, which is why it runs in doInBackground. An IOException
					// skips the backend call and leaves regid as it was.
					regid = gcm.register(SENDER_ID);
					msg = "Device registered, registration ID=" + regid;

					sendRegistrationIdToBackend(regid);

				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {

			}
		}.execute(null, null, null);
	}

	/**
	 * Saves the id together with the current versionCode, which getRegistrationId compares on the
	 * next launch.
	 */
	private void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGcmPreferences(context);
		int appVersion = getAppVersion(context);
		Logger("GCM", "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.commit();
	}

	/**
	 * Sends the id from a new thread with a blocking HTTP GET. Only a JSON reply whose
	 * result.success is true leads to storeRegistrationId, so a failed or rejected call leaves
	 * nothing stored and registration runs again on the next launch.
	 */
	protected void sendRegistrationIdToBackend(final String regid) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							1);
					nameValuePairs.add(new BasicNameValuePair(PROPERTY_REG_ID,
							regid));
					nameValuePairs.add(new BasicNameValuePair("app_id",
							pnsID));
					nameValuePairs.add(new BasicNameValuePair("app_version",
							pnsAppVersion));
					nameValuePairs.add(new BasicNameValuePair("apns_env",
							pnsEnvironment));

					// Builds the UTF-8 encoded query string from the four pairs, such as app_id=61
					// and apns_env=production.
					String paramString = URLEncodedUtils.format(nameValuePairs,
							"utf-8");
					HttpGet get = new HttpGet(
							"http://www.dummy.com/android_devices/add?"
									+ paramString);
					HttpResponse response = client.execute(get);

					BufferedReader rd = new BufferedReader(
							new InputStreamReader(response.getEntity()
									.getContent()));
					StringBuilder sb = new StringBuilder();
					String line;
					try {
						// Reads the whole body line by line. A read error keeps what was read so
						// far, and the JSON parse below decides the outcome.
						while ((line = rd.readLine()) != null) {
							sb.append(line + "\n");
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

					// A body that is not JSON, or that lacks result or success, throws
					// JSONException, which is only logged.
					JSONObject json = new JSONObject(sb.toString());

					JSONObject j = json.getJSONObject("result");
					boolean success = j.getBoolean("success");

					if (success) {
						storeRegistrationId(context, regid);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Releases the client's connections whether the request succeeded or not.
					client.getConnectionManager().shutdown();
				}
			}
		}).start();
	}

	/**
	 * Returns the stored id, or an empty string when none is stored or when it was stored under a
	 * different versionCode, so an app update forces a new registration.
	 */
	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			Logger("GCM", "Registration not found.");
			return "";
		}
		// Using MIN_VALUE as the default stops a missing version from matching a real versionCode.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
				Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Logger("GCM", "App version changed.");
			return "";
		}
		return registrationId;
	}

	/**
	 * Reads this app's versionCode from the package manager; a lookup failure is rethrown
	 * unchecked, stopping the caller.
	 */
	private int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Push data is kept in a private preference file named after this class, apart from the
	 * TC_PREFS game data.
	 */
	private SharedPreferences getGcmPreferences(Context context) {
		return getSharedPreferences(GameActivity.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}

	/**
	 * Returns true only when Play Services reports SUCCESS. A problem the user can fix shows the
	 * platform repair dialog; any other code finishes the activity. Both failure cases return
	 * false, so push setup is skipped.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Logger("GCM", "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}

	/**
	 * Multiplies by display density and truncates. For example, 50 dp gives 75 px at density 1.5
	 * and 66 px at 1.33.
	 */
	public int convertDpToPixels(int dp){
	    Resources resources = getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    int px = (int) (dp * metrics.density);
	    return px;
	}
	
	/**
	 * showAdView makes the banner visible. hideAdView uses GONE, so while hidden the banner also
	 * gives up its layout space. Both skip the call if the view was never created.
	 */
	public void showAdView() {
		if (mAdView != null)
			mAdView.setVisibility(View.VISIBLE);
	}

	public void hideAdView() {

		if (mAdView != null)
			mAdView.setVisibility(View.GONE);

	}

	/**
	 * Starts loading exactly one play before the interstitial is due. With adFrequency 4, a
	 * counter of 3 triggers the load; with adFrequency 0 the target is -1 and nothing matches.
	 */
	public void checkForInterstitialLoad(int interstitialCounter) {
		if (interstitialCounter == adFrequency - 1) {
			loadInterstitial();
		}
	}

	/**
	 * The load is posted to the UI thread, since it is reached from an engine timer callback.
	 */
	public void loadInterstitial() {
		runOnUiThread(new Runnable() {
			public void run() {
				AdRequest interstitialRequest = new AdRequest.Builder().build();
				interstitial.loadAd(interstitialRequest);
				Logger("Trace", "LOAD Interstitial AD CALLED");
			}
		});
	}

	/**
	 * Shows the interstitial only when the counter has reached adFrequency and an ad has finished
	 * loading; if none is loaded, that chance passes.
	 */
	public void showInterstitial(int interstitialCounter, int delayTime) {
		
		if (interstitialCounter >= adFrequency) {
			
			runOnUiThread(new Runnable() {
				public void run() {

					if (interstitial.isLoaded()) {
						hideAdView();
						interstitial.show();
						FlurryAgent.logEvent("Interstitial Appeared");
					}

				}
			});
		}
		
		// Resets the play counter whether or not an ad was shown, so the next one is due
		// adFrequency plays later. With adFrequency 0, the counter resets on every call.
		if (interstitialCounterPlay >= adFrequency)
			interstitialCounterPlay = 0;

	}

	/**
	 * Engine resume callback. It restores full sound and music volume unless the volume toggle is
	 * down, which marks the player's own mute; an IllegalStateException from the managers is
	 * logged and ignored.
	 */
	@Override
	public void onResumeGame() {
		Logger("Game Resume");
		FlurryAgent.onPageView();
		if (volumeButton != null && volumeButton.isDown == false) {
			try {
				mEngine.getSoundManager().setMasterVolume(1.0f);
				mEngine.getMusicManager().setMasterVolume(1.0f);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Before the activity pauses, an innings in progress is paused through the pause-button path.
	 * The batsman has mScene as parent only while an innings is on screen, and a game that is
	 * already paused is left alone.
	 */
	@Override
	protected void onPause() {
		// pauseButton and batsman are created together in createGameUI, so the null check on
		// pauseButton also covers batsman.
		if (pauseButton != null && batsman.getParent() == mScene
				&& pauseButton.isDown == false) {
			pauseButton.changeState(true);
			onPauseButtonClicked(true);
		}
		super.onPause();
	}

	/**
	 * Engine pause callback. It pauses a running innings like onPause, then silences both audio
	 * managers unless the player has already muted them; onResumeGame restores full volume later.
	 */
	@Override
	public void onPauseGame() {
		Logger("Game Pause");

		if (pauseButton != null && batsman.getParent() == mScene
				&& pauseButton.isDown == false) {
			pauseButton.changeState(true);
			onPauseButtonClicked(true);
		}
		if (volumeButton != null && volumeButton.isDown == false) {
			try {
				mEngine.getSoundManager().setMasterVolume(0.0f);
				mEngine.getMusicManager().setMasterVolume(0.0f);
			} catch (IllegalStateException e) {

			}
		}

	}

	/**
	 * Every scene coordinate in this activity is in this 800 by 480 camera space.
	 * FillResolutionPolicy stretches it to the whole screen, and the wake lock keeps the screen on
	 * while the engine runs.
	 */
	@Override
	public Engine onLoadEngine() {

		mCamera = new Camera(0, 0, 800, 480);
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
				mCamera).setNeedsSound(true).setNeedsMusic(true)
				.setWakeLockOptions(WakeLockOptions.SCREEN_ON));
	}

	/**
	 * Loads only what the loading screen needs: the stadium background and the bold loading font.
	 * Every other atlas comes later from loadTextures, started by the timer in onLoadScene.
	 */
	@Override
	public void onLoadResources() {

		tLibrary = new TextureRegionLibrary(5);

		mBGTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR);
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT_BOLD,
				Typeface.BOLD), 32, true, Color.WHITE);

		TextureRegion tr_stadium = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBGTexture, this, "gfx/stadium.png", 0, 0);
		// Key 2 is read by onLoadScene for the background sprite.
		tLibrary.put(2, tr_stadium);

		// Sound and music names below are relative to this folder, so bat.mp3 means sfx/bat.mp3.
		SoundFactory.setAssetBasePath("sfx/");
		MusicFactory.setAssetBasePath("sfx/");

		try {
			this.mBatSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "bat.mp3");
			this.mBatSound.setLooping(false);

			this.mBowledSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "bowled.mp3");

			this.mCheerSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "cheer.mp3");

			this.mWicketSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "wicket.mp3");

			this.mTitleMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "theme.mp3");

			// Title music and game-over music are separate objects made from the same asset.
			// showGameOverScene plays the game-over one, and the play-again item pauses it and
			// resumes the title one.
			this.mOverMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "theme.mp3");

			this.mTitleMusic.setLooping(true);
			this.mOverMusic.setLooping(true);

		} catch (final IOException e) {
			// On a load failure the error is logged and the remaining sounds stay null; elsewhere,
			// each play call sits inside a catch-all block.
			Debug.e("TurboCricket", e);
		}

		// Queues both atlases and the font for upload on the GL thread.
		this.mEngine.getTextureManager().loadTextures(mBGTexture, mFontTexture);
		this.mEngine.getFontManager().loadFonts(this.mFont);
	}

	/**
	 * Builds the root scene with the stadium behind a Loading mask and a 0.6 s polling timer. The
	 * scene is returned at once, and the game starts from that timer.
	 */
	@Override
	public Scene onLoadScene() {

		// Restored here so showWicketsScene can keep counting across sessions.
		noOfPlays = prefs.getInt("NoOfPlays", 0);
		mScene = new Scene();

		Sprite stadium = new Sprite(0, 0, tLibrary.get(2));

		mScene.setBackground(new SpriteBackground(stadium));

		// Shows the dim mask with its text while the other textures load; initGame later removes
		// the text.
		showLoading(true);

		Logger("Loading Intro Scene");

		// Polls until the textures are loaded to hardware, then starts the game
		mScene.registerUpdateHandler(new TimerHandler(0.6f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Tiled region 4 is missing only before loadTextures has run. That first
						// pass loads it and resets the timer. Later passes reset it until all three
						// big atlases are on the GPU, then clear the handler so initGame runs only
						// once.
						if (GameActivity.this.tLibrary.getTiled(4) == null) {
							loadTextures();
							pTimerHandler.reset();
						} else if (mUITexture.isLoadedToHardware()
								&& mUITexture2.isLoadedToHardware()
								&& mBatsmanTexture.isLoadedToHardware()) {
							mScene.clearUpdateHandlers();
							Logger("Textures Loaded");
							runOnUiThread(new Runnable() {
								public void run() {
									initGame();
								}
							});
						} else {
							pTimerHandler.reset();
						}

					}
				}));

		return mScene;
	}

/*=========================================================================*/
/*                   LOADING TEXTURES                                                    */
/*=========================================================================*/

	private void loadTextures() {

		// Raw display size in pixels. With width at most 320 and height under 480, for example 320
		// by 240, the mini assets are chosen.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		if (width <= 320 && height < 480)
			miniMode = true;

		Logger(Integer.toString(width) + ":" + Integer.toString(height));

		Logger("Not Loaded Yet");

		// Each UI font gets its own 256 by 256 atlas: mUIFont at size 20 for the scoreboard texts
		// and mUIFont2 at size 24 for the game-over message.
		BitmapTextureAtlas mUIFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas mUIFontTexture2 = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mUIFont = FontFactory.createFromAsset(mUIFontTexture, this,
				"fonts/kimberley_bl.ttf", 20, true, Color.WHITE);

		mUIFont2 = FontFactory.createFromAsset(mUIFontTexture2, this,
				"fonts/kimberley_bl.ttf", 24, true, Color.WHITE);

		// Each UI sheet is added whole at the atlas origin, and the regions below cut pieces out
		// of it by pixel rectangle (x, y, width, height).
		mUITexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mUITexture2 = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mUITexture
				.addTextureAtlasSource(new AssetBitmapTextureAtlasSource(this,
						"gfx/UI-1024-1.png"), 0, 0);

		mUITexture2
				.addTextureAtlasSource(new AssetBitmapTextureAtlasSource(this,
						"gfx/UI-1024-2.png"), 0, 0);

		// These two atlases use the 16-bit RGBA_4444 format, which halves memory against 32-bit
		// RGBA at the cost of colour depth.
		BitmapTextureAtlas mOvers = new BitmapTextureAtlas(512, 512,
				BitmapTexture.BitmapTextureFormat.RGBA_4444,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas mStump = new BitmapTextureAtlas(1024, 1024,
				BitmapTexture.BitmapTextureFormat.RGBA_4444,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		TiledTextureRegion ttr_batsman;
		// Both batsman sheets are 8 by 8 tiles, 64 frames. The mini sheet is 800 by 600, so each
		// frame is 100 by 75, and createGameUI doubles it to 200 by 150. The big sheet is 1560 by
		// 1200, giving 195 by 150 frames in a 2048 atlas.
		if (miniMode) {
			mBatsmanTexture = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mBatsmanTexture.addTextureAtlasSource(new AssetBitmapTextureAtlasSource(
					this, "gfx/batsman_mini.png"), 0, 0);

			ttr_batsman = new TiledTextureRegion(mBatsmanTexture, 0, 0, 800, 600, 8, 8);
		} else {
			mBatsmanTexture = new BitmapTextureAtlas(2048, 2048,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			mBatsmanTexture.addTextureAtlasSource(new AssetBitmapTextureAtlasSource(
					this, "gfx/batsman_big.png"), 0, 0);

			ttr_batsman = new TiledTextureRegion(mBatsmanTexture, 0, 0, 1560, 1200, 8,
					8);

		}
		// runs_animation.png fills the top of the stump atlas and stump.png is placed from y 512
		// downward, so the two images share one texture.
		mStump.addTextureAtlasSource(new AssetBitmapTextureAtlasSource(this,
				"gfx/runs_animation.png"), 0, 0);

	
		TextureRegion tr_howtoplay = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mOvers, this, "gfx/howtoplay.png", 0, 0);
	
		// The wicket-choice background (key 5) and the dialog background (key 20) are same-sized
		// 606 by 306 cuts from the second UI sheet.
		TextureRegion tr_overs_bg = new TextureRegion(mUITexture2, 20, 346,
				606, 306);

		TextureRegion tr_dialog_bg = new TextureRegion(mUITexture2, 20, 20,
				606, 306);

		// One column by two rows, so the crowd animation has 2 frames of 800 by 142.
		TiledTextureRegion ttr_crowd = new TiledTextureRegion(mUITexture2, 20,
				672, 800, 284, 1, 2);

		TextureRegion tr_go_title = new TextureRegion(mUITexture, 255, 912,
				252, 34);

		TextureRegion tr_strip = new TextureRegion(mUITexture, 20, 620, 800,
				54);

		TextureRegion tr_strip_challenge = new TextureRegion(mUITexture, 157,
				832, 800, 54);

		TextureRegion tr_nano_logo = new TextureRegion(mUITexture, 21, 842,
				137, 43);

		TextureRegion tr_google_signin = new TextureRegion(mUITexture, 21, 22,
				 124, 44);

		TextureRegion tr_google_signout = new TextureRegion(mUITexture, 21, 71,
				 124, 44);

		TextureRegion tr_new_highscore = new TextureRegion(mUITexture, 20, 695,
				442, 110);

		// The ball is a 12 by 12 cut. It is also kept in a field because createGameUI builds the
		// Ball directly from it.
		tr_ball = new TextureRegion(mUITexture, 4, 4, 12, 12);

		TextureRegion tr_intro = new TextureRegion(mUITexture, 367, 257, 547,
				349);

		TextureRegion tr_runs = new TextureRegion(mUITexture, 901, 164, 104,
				426);

		// Tiled 1 by 2 regions like this hold two frames stacked vertically, here 159 by 50 each
		// for the wicket buttons.
		TiledTextureRegion ttr_one = new TiledTextureRegion(mUITexture, 193,
				156, 159, 100, 1, 2);

		TiledTextureRegion ttr_two = new TiledTextureRegion(mUITexture, 367,
				156, 159, 100, 1, 2);

		TiledTextureRegion ttr_three = new TiledTextureRegion(mUITexture, 539,
				156, 159, 100, 1, 2);

		TiledTextureRegion ttr_play = new TiledTextureRegion(mUITexture, 20,
				156, 160, 102, 1, 2);

		TiledTextureRegion ttr_leaderboard = new TiledTextureRegion(mUITexture,
				20, 20, 220, 102, 1, 2);

		TiledTextureRegion ttr_playagain = new TiledTextureRegion(mUITexture,
				250, 20, 174, 102, 1, 2);

		TiledTextureRegion ttr_pause = new TiledTextureRegion(mUITexture, 966,
				23, 45, 92, 1, 2);

		TiledTextureRegion ttr_volume = new TiledTextureRegion(mUITexture, 908,
				23, 46, 92, 1, 2);

		TiledTextureRegion ttr_tap = new TiledTextureRegion(mUITexture, 20,
				285, 211, 270, 1, 2);

		// Eight columns by four rows taken from stump.png at y 512, giving 32 frames; hitWicket
		// plays frames 0 to 10.
		TiledTextureRegion ttr_stump = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mStump, this, "gfx/stump.png", 0, 512, 8,
						4);

		// Each runs animation is one 384 by 64 row of 6 frames, 64 by 64 each. The rows step 64 px
		// down the atlas, so the 6-run row starts at y 256.
		TiledTextureRegion ttr_runs_1 = new TiledTextureRegion(mStump, 0, 0,
				384, 64, 6, 1);

		TiledTextureRegion ttr_runs_2 = new TiledTextureRegion(mStump, 0, 64,
				384, 64, 6, 1);

		TiledTextureRegion ttr_runs_3 = new TiledTextureRegion(mStump, 0, 128,
				384, 64, 6, 1);

		TiledTextureRegion ttr_runs_4 = new TiledTextureRegion(mStump, 0, 192,
				384, 64, 6, 1);

		TiledTextureRegion ttr_runs_6 = new TiledTextureRegion(mStump, 0, 256,
				384, 64, 6, 1);

		// Each game-over icon gets its own 128 by 128 atlas, loaded whole from its own image.
		BitmapTextureAtlas waBtn = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion waBtnTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(waBtn, this, "gfx/whatsappBtn.png", 0, 0);

		BitmapTextureAtlas leaderboardBtn = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion leaderboardBtnTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(leaderboardBtn, this,
						"gfx/leaderboardBtn.png", 0, 0);

		BitmapTextureAtlas moregamesBtn = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion moregamesBtnTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(moregamesBtn, this,
						"gfx/moreGamesBtn.png", 0, 0);
	
		BitmapTextureAtlas rateBtn = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion rateBtnTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rateBtn, this, "gfx/rateUsBtn.png", 0, 0);

		// These keys are the lookup ids used by the scene builders. Key 4, the play button, is
		// also what onLoadScene checks to know that this method has run.
		tLibrary.put(38, waBtnTR);
		tLibrary.put(43, leaderboardBtnTR);
		tLibrary.put(44, tr_nano_logo);
		tLibrary.put(46, tr_google_signin);
		tLibrary.put(47, tr_google_signout);
		tLibrary.put(41, rateBtnTR);
		tLibrary.put(42, moregamesBtnTR);
		tLibrary.put(3, tr_intro);
		tLibrary.put(4, ttr_play);
		tLibrary.put(5, tr_overs_bg);
		tLibrary.put(6, ttr_one);
		tLibrary.put(7, ttr_two);
		tLibrary.put(8, ttr_three);
		tLibrary.put(9, tr_strip);
		tLibrary.put(34, tr_strip_challenge);
		tLibrary.put(10, tr_runs);
		tLibrary.put(11, ttr_batsman);
		tLibrary.put(12, ttr_stump);
		tLibrary.put(13, tr_ball);
		tLibrary.put(14, ttr_tap);
		tLibrary.put(20, tr_dialog_bg);
		tLibrary.put(21, ttr_leaderboard);
		tLibrary.put(22, ttr_playagain);
		tLibrary.put(24, ttr_crowd);
		tLibrary.put(27, tr_go_title);
		tLibrary.put(29, tr_new_highscore);
		tLibrary.put(15, ttr_runs_1);
		tLibrary.put(16, ttr_runs_2);
		tLibrary.put(17, ttr_runs_3);
		tLibrary.put(18, ttr_runs_4);
		tLibrary.put(19, ttr_runs_6);
		tLibrary.put(31, ttr_pause);
		tLibrary.put(32, ttr_volume);
		tLibrary.put(33, tr_howtoplay);

		// Queues every atlas created here for upload; onLoadScene waits only for mUITexture,
		// mUITexture2 and mBatsmanTexture before starting.
		this.mEngine.getTextureManager().loadTextures(leaderboardBtn,
				rateBtn, moregamesBtn, waBtn, mUITexture, mUITexture2,
				mOvers, mBatsmanTexture, mStump, mUIFontTexture, mUIFontTexture2);
		this.mEngine.getFontManager().loadFonts(this.mUIFont, this.mUIFont2);

	}

	/*==================================================================== */
	/*                     SCORES                                                  */
	/*==================================================================== */

	private void getBestScore() {
		// Missing keys read as 0, so a fresh install starts with a career total of 0 and every
		// best at 0.
		scoreMap.put(0, prefs.getInt("career", 0));
		scoreMap.put(1, prefs.getInt("wickets_1", 0));
		scoreMap.put(3, prefs.getInt("wickets_3", 0));
		scoreMap.put(5, prefs.getInt("wickets_5", 0));
	}

	/**
	 * Saves a new best only when this innings beat currentHighScore, so a tie does not count. It
	 * updates the map, the wickets_N preference (N being 1, 3 or 5) and, when connected, the
	 * leaderboard for that wicket count.
	 */
	private void setBestScore() {
		if (runsScored > currentHighScore) {
			isNewHighScore = true;
			currentHighScore = runsScored;
			scoreMap.put(wicketsMode, (int) runsScored);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("wickets_" + wicketsMode, runsScored);
			editor.commit();

			if (mGoogleApiClient.isConnected()) {
				// Only the wicket counts 1, 3 and 5 have leaderboard ids; any other mode submits
				// nothing.
				switch (wicketsMode) {
				case 1:
					Games.Leaderboards.submitScore(mGoogleApiClient,
							"YOUR_LEADERBOARD_ID_1_WICKET", runsScored);
					break;
				case 3:
					Games.Leaderboards.submitScore(mGoogleApiClient,
							"YOUR_LEADERBOARD_ID_3_WICKETS", runsScored);
					break;
				case 5:
					Games.Leaderboards.submitScore(mGoogleApiClient,
							"YOUR_LEADERBOARD_ID_5_WICKETS", runsScored);
					break;
				}
			}

		}
	}

	/**
	 * Adds the score to the career total under key 0, saves it and returns the new total; for
	 * example, 120 plus 35 gives 155. getBestScore must have filled key 0 first, because a missing
	 * key unboxes null.
	 */
	private int setCareerScore(short score) {
		int totalScore = scoreMap.get(0) + score;
		scoreMap.put(0, totalScore);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("career", totalScore);
		editor.commit();
		return totalScore;
	}

	/*==================================================================== */
	/*                INIT GAME                                           */
	/*==================================================================== */

	private void initGame() {
		// Scores load before any innings reads scoreMap, and initUI builds the scenes before
		// showIntro attaches one. hideLoading followed by showMask leaves the dim box up without
		// its text, so the intro sits on a darkened stadium.
		getBestScore();
		initUI();
		hideLoading();
		showMask();
		showIntro(true);
	}

	/*==================================================================== */
	/*                PREPARE GAME                                        */
	/*==================================================================== */

	private void prepareGame(int wickets) {

		// Removes the wicket-choice child scene before the innings entities are attached to the
		// root scene.
		mScene.clearChildScene();
		try {
			// Title music may be null if its load failed, so the pause sits in a catch-all block.
			this.mTitleMusic.pause();
		} catch (Exception e) {

		}
		hideLoading();

		// Sets the stumps back to their first frame, in case the last innings ended partway
		// through the wicket animation.
		stump.stopAnimation(0);

		// Attach order is draw order: the crowd goes behind, then the scoreboard strip, the runs
		// board, the batsman and the stumps on top.
		mScene.attachChild(crowd);
		mScene.attachChild(bottomStrip);
		// Puts the strip's region back at its atlas origin, the same rectangle tr_strip was cut
		// from.
		bottomStrip.getTextureRegion().setTexturePosition(20, 620);

		mScene.attachChild(runsArea);

		mScene.attachChild(batsman);
		mScene.attachChild(stump);

		// On the update thread, the pause and volume buttons are detached and attached again so
		// they end up last among mScene's children and draw over the innings. The hasParent checks
		// stop a button from being attached twice when it sits on mScene or on the pause scene.
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				mScene.detachChild(volumeButton);
				if (pauseButton.hasParent()) {
					pauseButton.detachSelf();
				}
				mScene.attachChild(pauseButton);
				if (volumeButton.hasParent()) {
					volumeButton.detachSelf();
				}
				mScene.attachChild(volumeButton);
			}
		});

		mScene.attachChild(howtoplay);
		// With binding on, a touch that starts on a button stays delivered to that button while
		// the finger moves.
		mScene.setTouchAreaBindingEnabled(true);
		mScene.registerTouchArea(tapButton);

		mScene.registerTouchArea(volumeButton);
		mScene.registerTouchArea(pauseButton);

		// Innings state is reset before the scoreboard texts read it.
		runsScored = 0;
		wicketsMode = wickets;
		runsText.setText(Short.toString(runsScored));
		wicketsInHand = wicketsMode;
		// Best score for this mode; for example, choosing 3 wickets reads scoreMap key 3.
		currentHighScore = scoreMap.get(wicketsMode);

		wicketsText.setText(Integer.toString(wicketsInHand));
		bestText.setText(Integer.toString(currentHighScore));

		// Slides the strip up from y 480 to 426 and the runs board in from x 800 to 714, both over
		// 1 s.
		bottomStrip.registerEntityModifier(new MoveYModifier(1, 480, 426));
		runsArea.registerEntityModifier(new MoveXModifier(1, 800, 714));

		// The how-to-play card waits 0.8 s, drops from y -210 to 139 over 1 s, holds for 2 s and
		// rises back over 0.8 s. Only after these 4.6 s does the listener start the first
		// delivery.
		howtoplay.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// The detach happens on the update thread, so the scene's child list is
						// not changed from inside the modifier callback.
						runOnUpdateThread(new Runnable() {
							public void run() {
								mScene.detachChild(howtoplay);
								startGame();
							}
						});
					}
				}, new DelayModifier(0.8f), new MoveYModifier(1.0f, -210, 139,
						EaseBackOut.getInstance()), new DelayModifier(2.0f),
				new MoveYModifier(0.8f, 139, -210, EaseBackIn.getInstance())));

		// State 1 is the waiting state that onTapButtonClicked requires before a swing can start.
		batsman.setState((short) 1);
	}

	/*==================================================================== */
	/*                      START GAME                                             */
	/*==================================================================== */
	public void startGame() {

		// The ball is detached first if it is still attached, so it is never attached twice.
		if (ball.hasParent())
			ball.detachSelf();
		// Undoes the setIgnoreUpdate(true) from the end of the previous innings, so the ball's
		// update loop runs again.
		ball.setIgnoreUpdate(false);
		scoreBoardTarget = 10;
		isNewHighScore = false;
		showNewHighScore = false;
		mScene.attachChild(ball);

		// Unregistering first keeps exactly one physics handler on the ball across innings.
		ball.unregisterUpdateHandler(mph);
		ball.registerUpdateHandler(mph);

		// Queues the first delivery through the throw timer.
		resetBall();

	}

	/*==================================================================== */
	/*                      ADD SCORE TO BAT                                   */
	/*==================================================================== */
	public void updateScore() {

		// Scores a hit by the ball's height as it passes x 715: the higher up the screen, the more
		// runs.
		float ballYPos = ball.getY();
		Logger(Float.toString(ballYPos) + " - "
				+ Float.toString(ball.getX()));

		// Bands, with y growing downward: below 75 gives 6, below 145 gives 4, below 222 gives 3,
		// below 302 gives 2, and below 480 gives 1. For example, y 180 gives 3 runs; 6 and 4 also
		// play the cheer sound and the crowd animation.
		if (ballYPos < 75) {
			currentShot = 6;
			aRun_6.animate(50, 3);

			try {
				mCheerSound.play();
			} catch (Exception e) {

			}
			crowd.animate(180, 3);
		} else if (ballYPos < 145) {
			currentShot = 4;
			aRun_4.animate(50, 3);
			crowd.animate(180, 3);

			try {
				mCheerSound.play();
			} catch (Exception e) {

			}
		} else if (ballYPos < 222) {
			currentShot = 3;
			aRun_3.animate(50, 3);
		} else if (ballYPos < 302) {
			currentShot = 2;
			aRun_2.animate(50, 3);
		} else if (ballYPos < 480) {
			currentShot = 1;
			aRun_1.animate(50, 3);
		}

		// Adds at most 6; the runs text is refreshed later, in resetBall.
		runsScored += currentShot;

	}

	/*==================================================================== */
	/*                      COLLISION CHECK                                    */
	/*==================================================================== */

	public boolean checkBatCollision() {
		// Hit test between the ball and the invisible bat box that follows the swing frames.
		return ball.collidesWith(dummyBat);
	}

	/*==================================================================== */
	/*                      RESET BALL                                         */
	/*==================================================================== */

	public void resetBall() {
		// Runs after every delivery. It clears the shot, parks the ball in state 1, refreshes the
		// runs text, returns the bat box to rest and stops the ball's motion, then picks one of
		// three outcomes.
		currentShot = 0;
		ball.setState((short) 1);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				runsText.setText(Short.toString(runsScored));
			}
		});

		dummyBat.setRotation(0);
		dummyBat.setInitialPosition();

		// Zeroes the physics handler's velocity and acceleration, so the parked ball stays still
		// until the next throw.
		mph.reset();

		// A new best takes priority, once per innings. The banner plays, and its finish listener
		// calls resetBall again; that call sees showNewHighScore set and moves on. For example,
		// with a best of 40, going from 38 to 42 shows the banner before the next throw.
		if (runsScored > currentHighScore && !showNewHighScore) {
			showNewHighScore = true;
			runOnUiThread(new Runnable() {
				public void run() {
					showNewHighScore();
				}
			});
		}

		else {

			// With no wickets left the innings ends: the ball's updates are switched off and the
			// game-over scene is built on the UI thread.
			if (wicketsInHand == 0) {
				ball.unregisterUpdateHandler(mph);

				ball.setIgnoreUpdate(true);

				runOnUiThread(new Runnable() {
					public void run() {
						showGameOverScene();
					}
				});
			} else {

				// Otherwise the 1.8 s timer is registered and restarted; its callback throws the
				// next ball and unregisters itself.
				mScene.registerUpdateHandler(resetTimerHandler);
				resetTimerHandler.reset();

				Logger("Throwing ball" + ball.getY() + " : " + ball.getX());

			}
		}

	}

	/*==================================================================== */
	/*                  HIT BALL                                                   */
	/*==================================================================== */

	public void hitBall() {
		// Called from the batsman update when a swinging bat box touches the ball. Both move to
		// state 3, which lets the ball update score the shot.
		batsman.setState((short) 3);
		ball.setState((short) 3);

		// Lift depends on the swing frame at contact. Frame 1 gives -800, frames 2 and 3 give
		// -600, and any other frame, including -1 outside a swing, gives -300; more negative means
		// faster upward.
		float velocityY = -600;
		if (batsman.battingFrame < 1 || batsman.battingFrame > 3) {
			velocityY = -300;
		} else if (batsman.battingFrame < 2) {
			velocityY = -800;
		}
		// The horizontal velocity is reversed and doubled; for example, a delivery at -500 leaves
		// the bat at 1000.
		mph.setVelocity(-2 * mph.getVelocityX(), velocityY);
		try {
			// Calling stop before play restarts the bat sound even if it is still playing.
			this.mBatSound.stop();
			this.mBatSound.play();
		} catch (Exception e) {

		}
	}

	/*==================================================================== */
	/*                  HIT WICKET                                                   */
	/*==================================================================== */

	public void hitWicket() {
		// Called once per dismissal from the ball update, which first sets the ball to state 4 so
		// the stump check does not repeat.
		Logger("wicket");

		// Eleven frames at 40 ms each, played once over frames 0 to 10, for about 0.44 s.
		frameDurations = new long[11];
		Arrays.fill(frameDurations, 40);

		try {
			mBowledSound.play();
			mWicketSound.play();
		} catch (Exception e) {

		}

		stump.animate(frameDurations, 0, 10, false);

		// The count drops by one per dismissal; resetBall checks it for 0 once the ball has left
		// the screen.
		wicketsInHand--;
		wicketsText.setText(Integer.toString(wicketsInHand));

	}

	/*==================================================================== */
	/*                  SHOW NEW HIGH SCORE                                  */
	/*==================================================================== */
	private void showNewHighScore() {

		// Starts the banner just off the left edge, its own 442 px width to the left of x 0.
		newHighScore.setPosition(-442, 142);
		mScene.attachChild(newHighScore);

		crowd.animate(180, 3);

		try {
			mCheerSound.play();
		} catch (Exception e) {
		}

		// Slides in to x 198 over 1 s, holds for 0.5 s, then slides off past x 850 over 1 s. The
		// finish listener detaches the banner and calls resetBall to continue.
		newHighScore.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {

						runOnUpdateThread(new Runnable() {
							public void run() {
								mScene.detachChild(newHighScore);

							}
						});
						// This second resetBall runs with showNewHighScore already true, so it
						// goes on to the next throw or to the game-over scene.
						resetBall();

					}
				}, new MoveXModifier(1, -442, 198, EaseBackOut.getInstance()),
				new DelayModifier(0.5f), new MoveXModifier(1, 198, 850,
						EaseBackIn.getInstance())));

	}

	/*==================================================================== */
	/*                  UI SCENES                                          */
	/*==================================================================== */

	private void initUI() {
		// Builds every scene and entity once per launch from the texture library, which
		// loadTextures must have filled first.
		createIntroScene();
		createWicketsScene();
		createGameOverScene();
		createGameUI();

	}

	/**
	 * Builds the intro overlay with the logo, the play button and two sign-in buttons placed at
	 * the same spot. Only one of those two is visible at a time: the WAS_SIGNED_IN preference
	 * picks it, and sign-in events swap it later.
	 */
	private void createIntroScene() {

		introScene = new Scene();

		introLogo = new Sprite(150, 90, tLibrary.get(3));

		playButton = new TiledSpriteButton(640, 420, 160, 52,
				tLibrary.getTiled(4));

		nanoLogo = new Sprite(80, 30, tLibrary.get(44));

		googleSignInButton = new SpriteButton(660, 30, tLibrary.get(46));
		googleSignOutButton = new SpriteButton(660, 30, tLibrary.get(47));

		googleSignInButton.setOnClickListener(new ShapeOnClickListener() {

			@Override
			public void onClick(Shape shape) {
				onGoogleSignInButtonClicked();

			}
		});

		googleSignOutButton.setOnClickListener(new ShapeOnClickListener() {

			@Override
			public void onClick(Shape shape) {
				onGoogleSignOutButtonClicked();

			}
		});

		introScene.attachChild(introLogo);
		introScene.attachChild(playButton);

		playButton.setOnClickListener(new ShapeOnClickListener() {

			@Override
			public void onClick(Shape shape) {
				onPlayButtonClicked();

			}
		});
		introScene.setTouchAreaBindingEnabled(true);
		introScene.registerTouchArea(playButton);
		introScene.registerTouchArea(googleSignInButton);
		introScene.registerTouchArea(googleSignOutButton);

		introScene.attachChild(nanoLogo);
		introScene.attachChild(googleSignInButton);
		introScene.attachChild(googleSignOutButton);

		// A saved sign-in shows the sign-out button at once, and lets onConnectionFailed start
		// resolution for the connection that onStart opens.
		boolean wasSignedIn = prefs.getBoolean("WAS_SIGNED_IN", false);

		if (wasSignedIn) {

			mAutoStartSignInFlow = true;
			googleSignInButton.setVisible(false);
			googleSignOutButton.setVisible(true);
		} else {
			googleSignInButton.setVisible(true);
			googleSignOutButton.setVisible(false);

		}

		// The intro draws no background of its own, so the stadium and mask behind it stay
		// visible. It stays hidden until showIntro.
		introScene.setBackgroundEnabled(false);
		introScene.setVisible(false);

	}

	/**
	 * Works only with a network connection. It disconnects if connected, clears WAS_SIGNED_IN so
	 * later starts do not reconnect, and swaps the buttons back. The version check matches the one
	 * that guards building the client in onCreate.
	 */
	protected void onGoogleSignOutButtonClicked() {

		if (AppStatus.getInstance(this).isOnline(this)) {
			Logger("GPGS", "Intro Scene Button Clicked, Need to SignOut. SignInStatus is+"
					+ mGoogleApiClient.isConnected());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				if (mGoogleApiClient.isConnected()) {
					mGoogleApiClient.disconnect();
				}
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("WAS_SIGNED_IN", false);
				editor.commit();

				googleSignInButton.setVisible(true);
				googleSignOutButton.setVisible(false);
			}
		} else {
			Toast.makeText(this, "No Internet Connection Found",
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Toggles the connection: it disconnects when connected, and otherwise connects with
	 * mSignInClicked set so a failure goes through resolution. onConnected swaps the buttons once
	 * the connection is up.
	 */
	protected void onGoogleSignInButtonClicked() {

		if (AppStatus.getInstance(this).isOnline(this)) {
			Logger("GPGS", "Intro Scene Button Clicked, SignIn status is"
					+ mGoogleApiClient.isConnected());
			mSignInClicked = true;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				if (mGoogleApiClient.isConnected()) {
					mGoogleApiClient.disconnect();
				} else {
					mGoogleApiClient.connect();
				}
			}
		} else {
			Toast.makeText(this, "No Internet Connection Found",
					Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * Logs an analytics event and opens the store's publisher search through an ACTION_VIEW
	 * intent; offline it only shows a toast.
	 */
	private void onMoreGamesButtonClicked() {

		if (AppStatus.getInstance(this).isOnline(this)) {
			FlurryAgent.logEvent("More Games");
			Intent in = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:"));
			startActivity(in);
		} else {
			Toast.makeText(this, "No Internet Connection Found",
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Opens the all-leaderboards screen when connected. Otherwise it connects and sets
	 * mTappedOnLeaderboard, so onConnected calls this method again and the leaderboard opens once
	 * the connection is up.
	 */
	private void onLeaderboardButtonClicked() {
		if (AppStatus.getInstance(this).isOnline(this)) {

			if (mGoogleApiClient.isConnected()) {
				Logger("GPGS", "Already logged in, showing leaderboard");
				FlurryAgent.logEvent("Leaderboard");
				startActivityForResult(Games.Leaderboards
						.getAllLeaderboardsIntent(mGoogleApiClient),
						REQUEST_LEADERBOARD);
			} else {

				Logger("GPGS", "Not already logged in. Calling CONNECT");
				mTappedOnLeaderboard = true;
				mGoogleApiClient.connect();

			}
		} else {
			Toast.makeText(this, "No Internet Connection Found",
					Toast.LENGTH_SHORT).show();

		}
	}

	private void onRateButtonClicked() {
		if (AppStatus.getInstance(this).isOnline(this)) {
			// Clears RateUsPermission before opening the store details page.
			prefs.edit().putBoolean("RateUsPermission", false).commit();
			FlurryAgent.logEvent("RateUs");
			Intent in = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id="));
			startActivity(in);
		} else {
			Toast.makeText(this, "No Internet Connection Found",
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Opens a share-text URI for a messaging app. If no app handles it, startActivity throws and a
	 * toast says so.
	 */
	private void onWhatsAppButtonClicked() {

		if (AppStatus.getInstance(this).isOnline(this)) {
			FlurryAgent.logEvent("WhatsApp");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("whatsapp://send?text=Dude! I found a 3MB Cricket Game! Its just Awesome!!  Cricket from the Play Store now! "));

			try {
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this, "WhatsApp not found on this device",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "No Internet Connection Found",
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Three menu items with ids 1, 2 and 3; onMenuItemClicked maps them to innings of 1, 3 and 5
	 * wickets.
	 */
	private void createWicketsScene() {

		wicketsScene = new MenuScene(mCamera);
		wicketsScene.setPosition(0, 0);
		wicketsScene.setMenuAnimator(new DirectMenuAnimator(1f));

		Sprite oversBG = new Sprite(97.0f, 87.0f, tLibrary.get(5));

		wicketsScene.attachChild(oversBG);

		MenuButtonItem overs_1 = new MenuButtonItem(1, tLibrary.getTiled(6));
		wicketsScene.addMenuItem(overs_1);
		overs_1.setPosition(128, 282);

		MenuButtonItem overs_2 = new MenuButtonItem(2, tLibrary.getTiled(7));
		wicketsScene.addMenuItem(overs_2);
		overs_2.setPosition(320, 282);

		MenuButtonItem overs_3 = new MenuButtonItem(3, tLibrary.getTiled(8));
		wicketsScene.addMenuItem(overs_3);
		overs_3.setPosition(512, 282);

		wicketsScene.setBackgroundEnabled(false);
		wicketsScene.setOnMenuItemClickListener(this);

	}

	/**
	 * The game-over dialog holds a title sprite whose region setGameOverTitle swaps, the
	 * play-again item (id 5) and four icon buttons. showGameOverScene adds the message text and
	 * the icon click listeners later.
	 */
	private void createGameOverScene() {

		gameOverScene = new MenuScene(mCamera);
		gameOverScene.setPosition(0, 0);
		gameOverScene.setMenuAnimator(new DirectMenuAnimator(1f));

		Sprite oversBG = new Sprite(97.5f, 87.0f, tLibrary.get(20));
		gameOverTitle = new Sprite(0, 0, tLibrary.get(27));

		gameOverScene.attachChild(oversBG);
		gameOverScene.attachChild(gameOverTitle);

		play_again_menu = new MenuButtonItem(5, tLibrary.getTiled(22));
		gameOverScene.addMenuItem(play_again_menu);
		play_again_menu.setPosition(305.5f, 367.0f);

		moreButton = new SpriteButton(60, 160, tLibrary.get(42));
		gameOverScene.attachChild(moreButton);

		rateButton = new SpriteButton(60, 250, tLibrary.get(41));
		gameOverScene.attachChild(rateButton);

		waButton = new SpriteButton(670, 160, tLibrary.get(38));

		gameOverScene.attachChild(waButton);

		leaderboardButton = new SpriteButton(670, 250, tLibrary.get(43));
		gameOverScene.attachChild(leaderboardButton);

		gameOverScene.setBackgroundEnabled(false);
		gameOverScene.setOnMenuItemClickListener(this);

	}

	/**
	 * Creates every in-play entity and timing object: the scoreboard strip with three texts, the
	 * runs board with five run animations, the batsman, the stumps, invisible stump and bat boxes,
	 * the tap button, the pause and volume toggles, the 1.8 s throw timer, and the ball with its
	 * physics handler.
	 */
	private void createGameUI() {

		// The how-to-play card starts above the screen at y -210; prepareGame drops it in.
		howtoplay = new Sprite(200, -210, tLibrary.get(33));

		bottomStrip = new Sprite(0, 480, tLibrary.get(9));

		// The last argument is the text's character capacity, so the runs and best texts hold up
		// to 5 characters and the wickets text up to 4.
		runsText = new ChangeableText(86, 10, mUIFont, "0", 5);

		wicketsText = new ChangeableText(323, 10, mUIFont, "0", 4);
		bestText = new ChangeableText(491, 10, mUIFont, "0", 5);

		// Starts off-screen to the right at x 800; prepareGame slides it to 714.
		runsArea = new Sprite(800, 0, tLibrary.get(10));

		newHighScore = new Sprite(198, 142, tLibrary.get(29));

		aRun_1 = new AnimatedSprite(27, 317, tLibrary.getTiled(15));
		aRun_2 = new AnimatedSprite(35, 229, tLibrary.getTiled(16));
		aRun_3 = new AnimatedSprite(30, 150, tLibrary.getTiled(17));
		aRun_4 = new AnimatedSprite(15, 78, tLibrary.getTiled(18));
		aRun_6 = new AnimatedSprite(-12, 8, tLibrary.getTiled(19));
		crowd = new AnimatedSprite(0, 151, tLibrary.getTiled(24));

		// The run animations are children of runsArea, so their positions are relative to it and
		// they slide in with it.
		runsArea.attachChild(aRun_1);
		runsArea.attachChild(aRun_2);
		runsArea.attachChild(aRun_3);
		runsArea.attachChild(aRun_4);
		runsArea.attachChild(aRun_6);

		bottomStrip.attachChild(runsText);
		bottomStrip.attachChild(wicketsText);
		bottomStrip.attachChild(bestText);

		// The batsman's update moves the bat box along with the swing and calls hitBall when a
		// swinging bat meets the ball.
		batsman = new Batsman(72, 264, tLibrary.getTiled(11)) {

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				// Tiles from 56 on are the swing frames; move the bat hit box along
				if (this.getCurrentTileIndex() > 55) {

					// Tiles 56 to 63 of the 64-tile sheet map to swing frames 0 to 7; for example,
					// tile 58 gives 2. That frame's entry supplies the box's rotation and
					// position.
					battingFrame = (short) (this.getCurrentTileIndex() - 56);
					batObject batObj = bat.get(battingFrame);

					dummyBat.setRotation(batObj.mR);
					dummyBat.setPosition(batObj.mX, batObj.mY);

				} else {
					// The value -1 outside a swing makes hitBall give the slowest lift.
					battingFrame = -1;
				}
				// A hit is possible only in state 2, the swing started by a tap.
				if (batsman.state == 2 && checkBatCollision())
					hitBall();
			}

		};

		if (miniMode) {
			// Scales from the top-left corner, so the doubled mini sprite still starts at 72, 264
			// like the big one.
			batsman.setScaleCenter(0, 0);
			batsman.setScale(2);
		}

		stump = new AnimatedSprite(-38, 293, tLibrary.getTiled(12));
		// Invisible hit box for the stumps, 8 by 60 at x 53, y 340, used only in collision checks.
		dummyStumps = new Rectangle(53, 340, 8, 60);
		// Bat hit box of 52.5 by 15 that rotates about its top-left corner, matching the per-frame
		// rotation and position set in the batsman update.
		dummyBat = new Rectangle(0, 0, 52.5f, 15);
		dummyBat.setRotationCenter(0, 0);

		// The tap button is a child of bottomStrip, so y -81 places it above the strip and it
		// slides in with the strip.
		tapButton = new TiledSpriteButton(577, -81, 211, 135,
				tLibrary.getTiled(14));
		tapButton.setOnClickListener(new ShapeOnClickListener() {

			@Override
			public void onClick(Shape shape) {
				onTapButtonClicked();

			}
		});
		bottomStrip.attachChild(tapButton);
		// Created once and reused for every pause.
		pauseScene = new Scene();

		pauseButton = new TiledSpriteToggleButton(6, 58, 45, 46,
				tLibrary.getTiled(31));
		volumeButton = new TiledSpriteToggleButton(6, 6, 46, 46,
				tLibrary.getTiled(32));

		pauseButton.setOnClickListener(new ShapeOnClickListener() {

			@Override
			public void onClick(Shape shape) {
				onPauseButtonClicked(pauseButton.isDown);

			}
		});

		volumeButton.setOnClickListener(new ShapeOnClickListener() {

			@Override
			public void onClick(Shape shape) {
				onVolumeButtonClicked(volumeButton.isDown);

			}
		});

		// Throw timer callback. It unregisters itself so it fires once per resetBall, resets the
		// stumps, puts the ball at 850, 250 on the right, sets state 2 and applies a random
		// delivery for the wicket mode, saving its velocity for the bounce.
		resetBallTimer = new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				mScene.unregisterUpdateHandler(pTimerHandler);
				stump.stopAnimation(0);

				ball.setPosition(850, 250);
				ball.setState((short) 2);

				deliveryObject dO = ball.getRandomDelivery(wicketsMode);

				mph.setVelocity(dO.mX, dO.mY);
				mBallVelocityX = mph.getVelocityX();
				mBallVelocityY = mph.getVelocityY();

				Logger("throwing Ball " + mBallVelocityX + " - "
						+ mBallVelocityY);

			}
		};

		// A 1.8 s gap between the end of one delivery and the next throw.
		resetTimerHandler = new TimerHandler(1.8f, resetBallTimer);

		// The ball's update applies the delivery rules every frame unless the ball is parked in
		// state 1.
		ball = new Ball(850, 250, tr_ball) {

			@Override
			public void onManagedUpdate(float pS) {
				super.onManagedUpdate(pS);
				if (state != 1) {

					// Bounce off the pitch
					if (this.mY > 392) {
						// While the ball is below y 392, its vertical velocity is set upward to
						// 0.7 of the delivery's; a throw with vertical speed 200 comes off the
						// pitch at -140.
						mph.setVelocityY(-0.7f * mBallVelocityY);
					}

					// Only a delivered ball (state 2) past x 68, near the stumps, can take a
					// wicket. Switching to state 4 stops this check from firing again.
					if (state == 2 && mX < 68) {

						if (ball.collidesWith(dummyStumps)) {

							ball.setState((short) 4);
							hitWicket();

						}
					}

					// Past x -80 the ball has gone by the batsman, so both are reset and the next
					// delivery is queued; this covers misses and wickets alike.
					if (mX < -80) {

						ball.setState((short) 1);
						batsman.setState((short) 1);
						resetBall();
					}

					// After a hit, the shot is scored once as the ball crosses x 715 while
					// currentShot is still 0, and the ball is reset once it passes x 850.
					if (batsman.state == 3
							&& ball.state == 3) {

						if (currentShot == 0) {

							if (mX > 715)
								updateScore();

						}
						if (mX > 850) {
							batsman.setState((short) 1);
							ball.setState((short) 1);
							resetBall();
						}
					}
				}
			}

		};

		// The ball stays parked until startGame; once the PhysicsHandler below is registered, it
		// moves the ball each frame by the velocity set on it.
		ball.setState((short) 1);
		mph = new PhysicsHandler(ball);

	}

	private void hideLoading() {
		loadingBox.setVisible(false);
	}

	private void showMask() {
		showLoading(false);
	}

	/**
	 * Creates the dim 800 by 480 box with centred Loading text when none exists or the old one is
	 * no longer on mScene, for example after showGameOverScene has detached all children. It then
	 * shows the box with or without the text.
	 */
	private void showLoading(boolean withText) {

		if (loadingBox == null || loadingBox.getParent() != mScene) {
			loadingBox = new Rectangle(0, 0, 800, 480);
			loadingBox.setColor(0, 0, 0, 0.6f);
			// Standard alpha blending, so the box's 0.6 alpha darkens the scene behind it.
			loadingBox.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mScene.attachChild(loadingBox);

			loadingText = new Text(0, 0, mFont, "Loading...",
					HorizontalAlign.CENTER);
			// Centres the text in the 800 by 480 camera; for example, a text 160 px wide starts at
			// x 320.
			loadingText.setPosition(
					(800 - loadingText.getWidth()) / 2,
					(480 - loadingText.getHeight()) / 2);

			loadingBox.attachChild(loadingText);
		}

		loadingBox.setVisible(true);

		if (!withText) {
			loadingText.setVisible(false);
		} else {
			loadingText.setVisible(true);
		}

	}

	/*==================================================================== */
	/*                  UI ANIMATIONS                                         */
	/*==================================================================== */
	private void showIntro(boolean isAnimated) {

		// Attaches the intro as mScene's child scene at x -800, off-screen to the left. When
		// animated, a 1 s timer then slides it to x -50 over 1 s. Title music starts, and the
		// volume toggle becomes touchable on mScene.
		Logger("Start Intro Animation");

		introScene.setPosition(-800, 0);
		mScene.setChildScene(introScene);

		if (isAnimated) {
			// The timer unregisters itself inside its callback, so although it auto-resets it
			// fires only once.
			mScene.registerUpdateHandler(new TimerHandler(1f, true,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							mScene.unregisterUpdateHandler(pTimerHandler);
							introScene
									.registerEntityModifier(new MoveXModifier(
											1.0f, -800, -50,
											EaseBackOut.getInstance()));
						}
					}));
		}

		try {
			this.mTitleMusic.play();
		} catch (Exception e) {

		}

		introScene.setVisible(true);
		// Only the touch area is registered here; the volume button itself is attached in
		// prepareGame.
		mScene.registerTouchArea(volumeButton);

	}

	/**
	 * Counts a play toward the stored total (only while LetShow is true) and toward the
	 * interstitial counter, then shows the wicket-choice menu.
	 */
	private void showWicketsScene() {

		if (prefs.getBoolean("LetShow", true))
			noOfPlays++;

		interstitialCounterPlay++;

		Logger("Show Wickets Scene");
		mScene.setChildScene(wicketsScene);

	}

	/**
	 * Ends the innings. It logs a score band, clears and dims the root scene, plays the game-over
	 * music, saves any new best, builds the message and title, and shows the dialog as mScene's
	 * child scene. It then wires the icon buttons, saves the play count and checks the
	 * interstitial after 0.5 s.
	 */
	private void showGameOverScene() {

		// Score bands are logged per wicket mode; for example, 120 runs in 3-wicket mode logs the
		// 101-150 band, and 0 runs logs nothing.
		if ((runsScored > 0) && (runsScored <= 50)) {
			FlurryAgent.logEvent("Game  Mode " + String.valueOf(wicketsMode)
					+ " 0-50");
		} else if ((runsScored > 50) && (runsScored <= 100)) {
			FlurryAgent.logEvent("Game  Mode " + String.valueOf(wicketsMode)
					+ " 51-100");
		} else if ((runsScored > 100) && (runsScored <= 150)) {
			FlurryAgent.logEvent("Game  Mode " + String.valueOf(wicketsMode)
					+ " 101-150");
		} else if ((runsScored > 150) && (runsScored <= 200)) {
			FlurryAgent.logEvent("Game  Mode " + String.valueOf(wicketsMode)
					+ " 151-200");
		} else if ((runsScored > 200) && (runsScored <= 250)) {
			FlurryAgent.logEvent("Game  Mode " + String.valueOf(wicketsMode)
					+ " 201-250");
		} else if ((runsScored > 250) && (runsScored <= 300)) {
			FlurryAgent.logEvent("Game  Mode " + String.valueOf(wicketsMode)
					+ " 251-300");
		} else if (runsScored > 300) {
			FlurryAgent.logEvent("Game  Mode " + String.valueOf(wicketsMode)
					+ " 300+");
		}

		Logger("Show GameOver Scene");

		// On the update thread, mScene loses its handlers, touch areas and children, which takes
		// away the innings entities, the throw timer and the old mask; it then gets a fresh dim
		// mask without text.
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				mScene.clearUpdateHandlers();
				mScene.clearTouchAreas();
				mScene.detachChildren();
				showLoading(false);

			}
		});

		try {
			this.mOverMusic.play();

		} catch (Exception e) {

		}
		// This clears gameOverScene's touch areas, so it must run before the icon buttons are
		// registered further down.
		updateGameOverButtons();

		String wck;
		if (wicketsMode == 1) {
			wck = "wicket";
		} else {
			wck = "wickets";
		}

		String run;
		if (runsScored == 1) {
			run = "run";
		} else {
			run = "runs";
		}

		String run2;

		String goText;

		// A currentHighScore of 0 means there is no stored best for this mode. setBestScore runs
		// before the text is built in both branches, so the best quoted in the message already
		// counts this innings.
		if (currentHighScore == 0) {
			setBestScore();

			if (currentHighScore == 1) {
				run2 = "run";
			} else {
				run2 = "runs";
			}

			// First-best wording by runs: under 10 gets title 1 and a try-again line, 10 to 20
			// gets title 4, and more than 20 gets title 2 and quotes the best, now equal to this
			// score.
			if (runsScored < 10) {
				setGameOverTitle(1);
				goText = "You've made " + runsScored + " " + run
						+ ".\n\n That's rather low, why not try again?";

			} else if (runsScored <= 20) {
				setGameOverTitle(4);
				goText = "You've made " + runsScored + " " + run
						+ ".\n\n You can easily do better than this!";

			} else if (runsScored >= 100) {
				setGameOverTitle(2);
				goText = "You've made "
						+ runsScored
						+ " "
						+ run
						+ ".\n\n Your best score with "
						+ wicketsMode
						+ " "
						+ wck
						+ " is "
						+ currentHighScore
						+ " "
						+ run2
						+ ".";
			} else {
				setGameOverTitle(2);
				goText = "You've made "
						+ runsScored
						+ " "
						+ run
						+ ".\n\n Your best score with "
						+ wicketsMode
						+ " "
						+ wck
						+ " is "
						+ currentHighScore + " " + run2 + ".";
			}
		} else {
			setBestScore();

			if (currentHighScore == 1) {
				run2 = "run";
			} else {
				run2 = "runs";
			}
			// With an earlier best: up to 20 runs gets title 1 with the best quoted, more than 20
			// without a new best gets title 2, and a new best gets title 3 and the highest-score
			// line. For example, with a best of 30 a score of 45 sets isNewHighScore and gets
			// title 3.
			if (runsScored <= 20) {
				setGameOverTitle(1);
				goText = "You've made "
						+ runsScored
						+ " "
						+ run
						+ ".\n\nThat's rather low, why not try again?\n Your best score with "
						+ wicketsMode + " " + wck + " is " + currentHighScore
						+ " " + run2 + ".";

			} else {

				if (!isNewHighScore) {
					setGameOverTitle(2);
					goText = "You've made "
							+ runsScored
							+ " "
							+ run
							+ ".\n\n Your best score with "
							+ wicketsMode
							+ " "
							+ wck
							+ " is "
							+ currentHighScore
							+ " "
							+ run2
							+ ".";

				} else {
					setGameOverTitle(3);

					goText = "You've made "
							+ runsScored
							+ " "
							+ run
							+ ".\n\n This is your highest score,\n when batting with "
							+ wicketsMode + " " + wck + "!";
				}
			}

		}

		// The old message is replaced rather than edited, since a Text has a fixed length;
		// detaching it first keeps only one on the dialog.
		if (gameOverText != null && gameOverText.getParent() == gameOverScene) {

			gameOverScene.detachChild(gameOverText);
			gameOverText = null;
		}

		gameOverText = new Text(0, 0, mUIFont2, goText, HorizontalAlign.CENTER);

		gameOverScene.attachChild(gameOverText);

		// Centres within the 605 px dialog that starts at x 97.5; for example, a title 252 px wide
		// sits at 97.5 + 176.5 = 274.
		gameOverText.setPosition(97.5f
				+ ((605 - gameOverText.getWidth()) / 2), 195);
		gameOverTitle.setPosition(
				97.5f + ((605 - gameOverTitle.getWidth()) / 2), 118);

		mScene.setChildScene(gameOverScene);

		// Listeners and touch areas are set at every game-over, because updateGameOverButtons has
		// just cleared the dialog's touch areas.
		waButton.setOnClickListener(new ShapeOnClickListener() {

			@Override
			public void onClick(Shape shape) {
				onWhatsAppButtonClicked();

			}
		});
		gameOverScene.registerTouchArea(waButton);

		leaderboardButton.setOnClickListener(new ShapeOnClickListener() {

			@Override
			public void onClick(Shape shape) {
				onLeaderboardButtonClicked();

			}
		});
		gameOverScene.registerTouchArea(leaderboardButton);

		moreButton.setOnClickListener(new ShapeOnClickListener() {

			@Override
			public void onClick(Shape shape) {
				onMoreGamesButtonClicked();

			}
		});
		gameOverScene.registerTouchArea(moreButton);

		rateButton.setOnClickListener(new ShapeOnClickListener() {

			@Override
			public void onClick(Shape shape) {
				onRateButtonClicked();

			}
		});
		gameOverScene.registerTouchArea(rateButton);

		// Saves the play count that showWicketsScene raised.
		prefs.edit().putInt("NoOfPlays", noOfPlays).commit();

		Logger("Trace", "COUNTER " + String.valueOf(interstitialCounterPlay));

		gameOverScene.registerUpdateHandler(new TimerHandler(0.5f, false,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						// The interstitial is loaded one play before it is due and shown when the
						// counter reaches adFrequency; for example, with 3 it loads after play 2
						// and shows after play 3. showInterstitial resets the play counter, and the
						// load is checked after it, so with 1 each showing loads the next.
						showInterstitial(interstitialCounterPlay, 1);
						checkForInterstitialLoad(interstitialCounterPlay);

					}
				}));

	}

	/*==================================================================== */
	/*                  SUBMIT SCORE                                       */
	/*==================================================================== */

	private void submitScore(short score) {

		// Asks the activity for managed dialog 100, then adds the score to the career total.
		showDialog(100);

		setCareerScore(score);

		Logger("Game Activity", "Submiting score");

	}

	/*==================================================================== */
	/*                  SHOW LEADERBOARD                                   */
	/*==================================================================== */

	public void showLeaderBoard() {

	}

	/*==================================================================== */
	/*                  SET GAME OVER TITLE                                */
	/*==================================================================== */

	public void setGameOverTitle(int titleType) {

		// Points the shared title region at one of four strips of the UI sheet and resizes both
		// the region and the sprite to match: 1 is 200 by 34, 2 is 252 by 34, 3 is 301 by 40, and
		// any other value gives 475 by 40.
		if (titleType == 1) {
			gameOverTitle.getTextureRegion().setTexturePosition(20, 912);
			gameOverTitle.getTextureRegion().setWidth(200);
			gameOverTitle.getTextureRegion().setHeight(34);
			gameOverTitle.setWidth(200);
			gameOverTitle.setHeight(34);
		} else if (titleType == 2) {
			gameOverTitle.getTextureRegion().setTexturePosition(255, 912);
			gameOverTitle.getTextureRegion().setWidth(252);
			gameOverTitle.getTextureRegion().setHeight(34);
			gameOverTitle.setWidth(252);
			gameOverTitle.setHeight(34);
		} else if (titleType == 3) {
			gameOverTitle.getTextureRegion().setTexturePosition(20, 966);
			gameOverTitle.getTextureRegion().setWidth(301);
			gameOverTitle.getTextureRegion().setHeight(40);
			gameOverTitle.setWidth(301);
			gameOverTitle.setHeight(40);
		} else {
			gameOverTitle.getTextureRegion().setTexturePosition(380, 966);
			gameOverTitle.getTextureRegion().setWidth(475);
			gameOverTitle.getTextureRegion().setHeight(40);
			gameOverTitle.setWidth(475);
			gameOverTitle.setHeight(40);
		}

	}

	/**
	 * Clears the dialog's touch areas and registers the play-again item at 305.5, 367;
	 * showGameOverScene registers the icon buttons again afterwards.
	 */
	private void updateGameOverButtons() {

		if (runsScored < 10) {
			play_again_menu.setPosition(305.5f, 367.0f);
			gameOverScene.clearTouchAreas();
			gameOverScene.registerTouchArea(play_again_menu);

		} else {
			play_again_menu.setPosition(305.5f, 367.0f);
			gameOverScene.clearTouchAreas();
			gameOverScene.registerTouchArea(play_again_menu);

		}
	}

	private void showGameMarketPage() {
		Intent in = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:Sample+Studio"));
		startActivity(in);
	}

	/*==================================================================== */
	/*                      SCENE CLICK LISTENERS                            */
	/*==================================================================== */
	private void onPlayButtonClicked() {
		// Brings the banner back, drops the intro child scene and opens the wicket menu.
		showAdView();
		FlurryAgent.onEvent("Play Count");
		mScene.clearChildScene();
		showWicketsScene();

	}

	/**
	 * isMute is the toggle's isDown state: down sets both audio managers to 0, and up sets them to
	 * full volume.
	 */
	private void onVolumeButtonClicked(boolean isMute) {

		if (isMute) {
			this.mEngine.getSoundManager().setMasterVolume(0);
			this.mEngine.getMusicManager().setMasterVolume(0);
		} else {

			this.mEngine.getSoundManager().setMasterVolume(1.0f);
			this.mEngine.getMusicManager().setMasterVolume(1.0f);

		}
	}

	/**
	 * Runs on the update thread in both directions. Pausing moves the pause and volume buttons
	 * onto pauseScene and shows it as a child scene. Resuming clears its touch areas, detaches the
	 * buttons, removes the child scene and puts the buttons back on mScene.
	 */
	private void onPauseButtonClicked(boolean isPaused) {

		if (isPaused) {

			runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					pauseButton.detachSelf();
					volumeButton.detachSelf();

					// The flags after the scene are modal draw off and modal update and touch on,
					// so the game stays drawn underneath but stops updating and taking touches
					// until resume.
					mScene.setChildScene(pauseScene, false, true, true);

					pauseScene.setBackgroundEnabled(false);

					pauseScene.registerTouchArea(pauseButton);
					pauseScene.attachChild(pauseButton);

					pauseScene.registerTouchArea(volumeButton);
					pauseScene.attachChild(volumeButton);

				}
			});
		} else {

			runOnUpdateThread(new Runnable() {

				@Override
				public void run() {

					pauseScene.clearTouchAreas();

					pauseButton.detachSelf();
					volumeButton.detachSelf();

					// The two buttons' touch areas on mScene, registered in prepareGame, are still
					// in place, so the reattached buttons respond again.
					mScene.clearChildScene();

					mScene.attachChild(pauseButton);
					mScene.attachChild(volumeButton);

				}
			});

		}

	}

	private void onTapButtonClicked() {

		// A swing can start only while the batsman waits (state 1) and a ball is in flight (state
		// 2); taps at any other time are ignored.
		if (ball != null && batsman.state == 1
				&& ball.state == 2)
			batsman.setState((short) 2);

	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {

		// Ids 1 to 3 come from the wicket menu and start innings of 1, 3 or 5 wickets. Id 5 is
		// play again, which swaps the music back and reopens the wicket menu. Unknown ids return
		// false.
		switch (pMenuItem.getID()) {
		case 1:

			FlurryAgent.onEvent("1WicketButton");
			prepareGame(1);
			return true;
		case 2:
			FlurryAgent.onEvent("3WicketButton");
			prepareGame(3);
			return true;
		case 3:
			FlurryAgent.onEvent("5WicketButton");
			prepareGame(5);
			return true;

		case 4:
			FlurryAgent.onEvent("RateButton");
			showGameMarketPage();
			return true;
		case 5:
			FlurryAgent.onEvent("PlayAgainButton");
			mScene.clearChildScene();
			try {
				this.mOverMusic.pause();
				this.mTitleMusic.play();
			} catch (Exception e) {

			}
			showWicketsScene();
			return true;
		case 6:
			try {
				this.mOverMusic.pause();
			} catch (Exception e) {

			}
			showLeaderBoard();
			return true;
		}

		return false;

	}

	@Override
	public void onLoadComplete() {
		Logger("Load Complete");
	}

	///////////////////////////////////////////////////////////////////////
	//
	// GOOGLE PLAY SERVICES INTEGRATION BEGINS HERE
	//
	///////////////////////////////////////////////////////////////////////

	@Override
	protected void onStart() {
		// The analytics session opens here and closes in onStop. A saved sign-in reconnects on
		// every start; mGoogleApiClient is null before Gingerbread, hence the null check.
		super.onStart();

		FlurryAgent.onStartSession(this);

		if (prefs.getBoolean("WAS_SIGNED_IN", false)) {
			Logger("GPGS", "InOnStart, user has SIGNED IN earlier");

			if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
				mGoogleApiClient.connect();
			}

		} else {
			Logger("GPGS", "InOnStart, user HAS NOT signed in earlier");
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);

		// Disconnects on every stop; onStart reconnects when WAS_SIGNED_IN is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (mGoogleApiClient.isConnected()) {
				mGoogleApiClient.disconnect();
			}
		}
	}

	/**
	 * Shortcut that passes a fixed tag to the two-argument Logger.
	 */
	public static void Logger(String msg) {
		Logger("TurboCricket", msg);
	}
	
	/**
	 * The body is empty, so Logger calls produce no output.
	 */
	public static void Logger(String tag, String msg) { 
    }

	@Override
	protected void onDestroy() {
		// The banner view is destroyed before the activity's own teardown.
		mAdView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// Back asks for confirmation on the UI thread. Yes finishes the activity, No just closes
		// the dialog, and a touch outside does not dismiss it.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				new AlertDialog.Builder(GameActivity.this)
						.setIcon(
								android.R.drawable.ic_dialog_alert)
						.setMessage(
								"Are you sure you want to quit?")
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {

										finish();

									}

								}).setNegativeButton("No", null).show()
						.setCanceledOnTouchOutside(false);

			}
		});
	}
	
	public boolean isTablet() {
	    // Large or extra-large both count as a tablet for ad unit choice.
	    boolean xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}
	
	@Override
    public void onWindowFocusChanged(boolean pHasWindowFocus) {
            super.onWindowFocusChanged(pHasWindowFocus);
            // Reapplied each time the window regains focus on KitKat and later. Content fills the
            // screen behind hidden status and navigation bars, and a swipe shows the bars only
            // briefly.
            if (pHasWindowFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN 
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        
    }

	/**
	 * Runs on each successful connection. It shows the sign-out button, finishes a pending
	 * leaderboard tap, posts the player's details the first time since WAS_SIGNED_IN was cleared,
	 * then sets the flag so later connections skip the post.
	 */
	@Override
	public void onConnected(Bundle bundle) {
		Logger("GPGS",
				"onConnected. Prefs : "
						+ prefs.getBoolean("WAS_SIGNED_IN", false));

		if (googleSignInButton != null && googleSignOutButton != null) {
			googleSignInButton.setVisible(false);
			googleSignOutButton.setVisible(true);

		}

		if (mTappedOnLeaderboard) {
			mTappedOnLeaderboard = false;
			onLeaderboardButtonClicked();
		}

		// The flag is read before it is set below, so this block runs only on the first connection
		// after a fresh install or a sign-out.
		if ( !prefs.getBoolean("WAS_SIGNED_IN", false) && mGoogleApiClient != null) {
			Logger("GPGS",
					"onConnected, wasn't signed in before, so sending email data ");

			String email = Games.getCurrentAccountName(mGoogleApiClient);
			String personName = Games.Players.getCurrentPlayer(
					mGoogleApiClient).getDisplayName();
			String googleId = Games.Players
					.getCurrentPlayerId(mGoogleApiClient);

			// The network post runs on its own thread; the player values were read on this thread
			// beforehand.
			new Thread(new Runnable() {
				public void run() {
					postEmailToServer(personName, email, googleId);
				}
			}).start();
		}

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("WAS_SIGNED_IN", true);
		editor.commit();
	}

	/**
	 * Blocking form POST of the register fields. The response is only logged, protocol errors are
	 * logged, other IO errors are ignored, and the connection manager shuts down in every case.
	 */
	private void postEmailToServer(String name, String email, String googleId) {
		
		Logger("GCM", "Sending emails");
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("https://s02.games-backend.example/submit");

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("contestMode", "register"));
			nameValuePairs.add(new BasicNameValuePair("game_id", "utc_android"));
			nameValuePairs.add(new BasicNameValuePair("googleId", googleId));
			nameValuePairs.add(new BasicNameValuePair("googleName", name));
			nameValuePairs.add(new BasicNameValuePair("emailAddress", email));
			nameValuePairs.add(new BasicNameValuePair("osv", "android"));
			nameValuePairs.add(new BasicNameValuePair("v", pnsAppVersion));
			
			// UrlEncodedFormEntity turns the pairs into an application/x-www-form-urlencoded body.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			Logger("GCM", response.toString());

		} catch (ClientProtocolException e) {
			Logger("GCM", "Client Protocol Exception");
		} catch (IOException e) {
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

	}

	@Override
	public void onConnectionSuspended(int cause) {

		Logger("GPGS", "Suspended.");

		// A suspended connection is reconnected straight away.
		mGoogleApiClient.connect();
	}

	/**
	 * Only a failure after a sign-in tap, a saved sign-in or a leaderboard tap starts resolution,
	 * and only one runs at a time; other failures are just logged. The sign-in flags are cleared
	 * first, so a second failure does not start another flow.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

		Logger("GPGS", "Failed." + connectionResult);
		if (mResolvingConnectionFailure) {
			Logger("GPGS", "Failed. Already resolving");

			return;
		} else {
			Logger("GPGS", "Failed. mSignInClicked" + mSignInClicked
					+ ",mAutoStartSignInFlow" + mAutoStartSignInFlow);

			if (mSignInClicked || mAutoStartSignInFlow || mTappedOnLeaderboard) {
				mAutoStartSignInFlow = false;
				mSignInClicked = false;
				mResolvingConnectionFailure = true;
				// Attempt to resolve the connection failure using
				// BaseGameUtils, falling back to a generic sign-in error text.
				if (!BaseGameUtils.resolveConnectionFailure(this,
						mGoogleApiClient, connectionResult, RC_SIGN_IN,
						getResources().getString(R.string.signin_other_error))) {
					// BaseGameUtils returns false when it could not start resolution, and clearing
					// the guard lets a later failure try again.
					mResolvingConnectionFailure = false;
				}
			}
		}

	}

	@Override
	public void onClick(View googlePlusButton) {

	}

	/**
	 * Only the sign-in request code is handled. It clears both sign-in flags, then reconnects on
	 * RESULT_OK or shows the sign-in error otherwise; results for the leaderboard request are
	 * ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		Logger("GPGS", "On ActivityResult");
		if (requestCode == RC_SIGN_IN) {
			mSignInClicked = false;
			mResolvingConnectionFailure = false;
			if (resultCode == RESULT_OK) {
				mGoogleApiClient.connect();
			} else {

				BaseGameUtils
						.showActivityResultError(this, requestCode,
								resultCode, R.string.sign_in_failed);
			}
		}

	}

}
