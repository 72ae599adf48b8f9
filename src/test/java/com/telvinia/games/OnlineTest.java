/*
 * Runs the online parts against the local BackendServer and a sign-in client whose player is set
 * per test and cleared after each. Server replies arrive on background threads, so await polls the
 * main looper in real time until its condition holds, failing after about 10 s. The tests cover
 * the ad frequency from the init answer, interstitial loading and showing, and push registration
 * stored only on confirmation. They also cover sign-in and sign-out with the player post,
 * leaderboard scores, the over scene's external links and the offline toasts.
 */
package com.telvinia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.cricket2018.freegame.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

// Jobs 7 (the leaderboard), 8 (the interstitial), 11 to 14: the parts that go online.
public class OnlineTest extends GameTestBase {

	/**
	 * A player whose id, name and email the register post must carry.
	 */
	private static final Player ANN = new Player("g-17", "Ann", "ann@example.com");
	@After
	public void signOut() {
		GoogleApiClient.setPlayer(null);
	}

	// Waits in real time for the background requests, running at once what they post to the main
	// thread.
	private static void await(BooleanSupplier condition) {
		ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
		// 400 rounds of 25 ms polling give about 10 s before the assert fails.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			looper.poll(25);
			looper.idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/**
	 * finish pauses, stops and destroys the activity; start then builds a fresh one against the
	 * same server.
	 */
	private void restart() {
		finish();
		start();
	}

	private GoogleApiClient client() {
		return get(game, "mGoogleApiClient");
	}

	private Intent nextStarted() {
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void theInitAnswerSetsTheAdFrequency() throws Exception {
		serve(5);
		start();
		await(() -> game.adFrequency == 5);
	}

	@Test
	public void anAnswerWithoutTheFrequencyGives3AndNoAnswerLeavesIt() throws Exception {
		// With null, the frequency is left out of the answer and the game falls back to 3.
		serve(null);
		start();
		await(() -> game.adFrequency == 3);
		server.stop();
		restart();
		// With the server down, no answer comes within the half second, and adFrequency stays at 0
		// on the fresh activity.
		Thread.sleep(500);
		idle(10);
		assertEquals(0, game.adFrequency);
	}

	@Test
	public void theInterstitialLoadsAPlayBeforeItIsDueAndShowsWhenDue() throws Exception {
		// With frequency 2, the first play ends with the interstitial loaded ahead of the second.
		// The second ends with it shown, no longer loaded, and the counter back to 0. The third
		// ends with it loaded again.
		serve(2);
		start();
		await(() -> game.adFrequency == 2);
		tapPlay();
		tapWickets(1);
		playUntilOver();
		idle(600);
		assertTrue(game.interstitial.isLoaded());
		tap(390, 390);
		tapWickets(1);
		playUntilOver();
		idle(600);
		assertFalse(game.interstitial.isLoaded());
		assertEquals(View.VISIBLE, game.mAdView.getVisibility());
		assertEquals(0, (int) get(game, "interstitialCounterPlay"));
		tap(390, 390);
		tapWickets(1);
		playUntilOver();
		idle(600);
		assertTrue(game.interstitial.isLoaded());
	}

	@Test
	public void withAFrequencyOf1TheInterstitialIsLoadedAgainAfterEachShowing() throws Exception {
		// With frequency 1 every play is due, yet the ad is loaded again after each showing.
		serve(1);
		start();
		await(() -> game.adFrequency == 1);
		tapPlay();
		for (int play = 0; play < 2; play++) {
			tapWickets(1);
			playUntilOver();
			idle(600);
			assertTrue(game.interstitial.isLoaded());
			tap(390, 390);
		}
	}

	@Test
	public void aFirstStartRegistersForPushAndStoresTheIdOnlyWhenTheServerConfirms() throws Exception {
		// With no server to confirm, no registration id is stored.
		server.stop();
		start();
		Thread.sleep(1000);
		// Push registration state lives in the GameActivity preference file, apart from TC_PREFS.
		SharedPreferences gcm = prefs("GameActivity");
		assertFalse(gcm.contains("registration_id"));

		serve(3);
		restart();
		await(() -> gcm.contains("registration_id"));
		Map<String, String> device = server.devices.get(0);
		assertEquals(gcm.getString("registration_id", null), device.get("registration_id"));
		assertEquals("61", device.get("app_id"));
		assertEquals("1.0", device.get("app_version"));
		assertEquals("production", device.get("apns_env"));
		assertEquals(1, gcm.getInt("appVersion", 0));

		// A restart with appVersion stored sends nothing new. Clearing appVersion to 0 forces
		// another registration, so the server ends with 2 device records.
		restart();
		gcm.edit().putInt("appVersion", 0).commit();
		restart();
		await(() -> gcm.getInt("appVersion", 0) == 1);
		Thread.sleep(300);
		assertEquals(2, server.devices.size());
	}

	@Test
	public void signingInSwapsTheButtonsPostsThePlayerOnceAndReconnectsAtTheNextStart() throws Exception {
		GoogleApiClient.setPlayer(ANN);
		start();
		// (672, 52) is the sign-in spot, and the same spot signs out while the sign-out button is
		// shown.
		tap(672, 52);
		assertTrue(client().isConnected());
		assertFalse(get(get(game, "googleSignInButton"), "mVisible"));
		assertTrue(get(get(game, "googleSignOutButton"), "mVisible"));
		// The first sign-in posts the player once, with contestMode register, and sets
		// WAS_SIGNED_IN.
		await(() -> server.submissions.size() == 1);
		Map<String, String> form = server.submissions.get(0);
		assertEquals("register", form.get("contestMode"));
		assertEquals("utc_android", form.get("game_id"));
		assertEquals("g-17", form.get("googleId"));
		assertEquals("Ann", form.get("googleName"));
		assertEquals("ann@example.com", form.get("emailAddress"));
		assertEquals("android", form.get("osv"));
		assertEquals("1.0", form.get("v"));
		assertTrue(prefs("TC_PREFS").getBoolean("WAS_SIGNED_IN", false));

		// With WAS_SIGNED_IN set, the next start reconnects without posting the player again.
		restart();
		idle(100);
		assertTrue(client().isConnected());
		assertTrue(get(get(game, "googleSignOutButton"), "mVisible"));
		assertEquals(1, server.submissions.size());

		tap(672, 52);
		assertFalse(client().isConnected());
		assertTrue(get(get(game, "googleSignInButton"), "mVisible"));
		assertFalse(prefs("TC_PREFS").getBoolean("WAS_SIGNED_IN", true));
	}

	@Test
	public void theFirstSignInDoesNotHoldTheUiThreadWhileThePlayerIsPosted() throws Exception {
		GoogleApiClient.setPlayer(ANN);
		start();
		await(() -> game.adFrequency == 3);
		// With the backend down, a loopback socket on port 443 accepts connections but never
		// answers, so a post to it waits until it closes.
		server.stop();
		// This socket answers nothing; it is closed after 5 s, which ends a post that waits on it.
		ServerSocket silent = new ServerSocket(443, 1, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try {
				Thread.sleep(5000);
				silent.close();
			} catch (Exception e) {
			}
		}).start();
		tap(672, 52);
		// The tap has returned before the socket closes, with the sign-out button already shown,
		// so the post did not hold the UI thread.
		assertFalse(silent.isClosed());
		assertTrue(get(get(game, "googleSignOutButton"), "mVisible"));
		silent.close();
	}

	@Test
	public void aFailedSignInShowsTheErrorAndTheSignInResultReconnectsOrSaysWhy() {
		start();
		// With no player set, connecting fails and the game shows its generic sign-in error.
		tap(672, 52);
		assertFalse(client().isConnected());
		assertEquals(game.getString(R.string.signin_other_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// A cancelled sign-in result shows the sign-in failed message.
		game.onActivityResult(0, Activity.RESULT_CANCELED, null);
		assertEquals(game.getString(R.string.sign_in_failed),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		GoogleApiClient.setPlayer(ANN);
		// An OK result, with a player now set, makes the game connect again.
		game.onActivityResult(0, Activity.RESULT_OK, null);
		idle(10);
		assertTrue(client().isConnected());
	}

	@Test
	public void aNewBestGoesToTheModesLeaderboardAndTheButtonOpensTheLeaderboards() throws Exception {
		GoogleApiClient.setPlayer(ANN);
		start();
		tap(672, 52);
		tapPlay();
		tapWickets(3);
		set(game, "runsScored", (short) 12);
		// 12 runs in the 3-wicket mode are submitted to that mode's leaderboard.
		call(game, "showGameOverScene");
		assertEquals(Long.valueOf(12), Games.Leaderboards.scores.get("YOUR_LEADERBOARD_ID_3_WICKETS"));

		// (710, 290) opens the leaderboards; when disconnected, the tap reconnects first and then
		// opens them.
		tap(710, 290);
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS",
				shadowOf(game).getNextStartedActivityForResult().intent.getAction());
		client().disconnect();
		tap(710, 290);
		idle(10);
		assertTrue(client().isConnected());
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS",
				shadowOf(game).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void theOverScenesLinksShareOpenMoreGamesAndRate() {
		start();
		tapPlay();
		tapWickets(1);
		playUntilOver();
		// (710, 200) shares a message through a messaging app, (100, 200) opens the store search,
		// and (100, 290) opens the rating page and turns RateUsPermission off.
		tap(710, 200);
		assertTrue(nextStarted().getDataString().startsWith("whatsapp://send?text="));
		tap(100, 200);
		assertEquals("market://search?q=pub:", nextStarted().getDataString());
		tap(100, 290);
		assertEquals("market://details?id=", nextStarted().getDataString());
		assertFalse(prefs("TC_PREFS").getBoolean("RateUsPermission", true));

		// With checkActivities on, an intent that no installed app handles throws, and the game
		// answers with a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(710, 200);
		assertEquals("WhatsApp not found on this device", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineTheLinksAndSignInSayThereIsNoConnection() {
		start();
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes AppStatus report offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(672, 52);
		game.onGoogleSignOutButtonClicked();
		tapPlay();
		tapWickets(1);
		playUntilOver();
		tap(710, 200);
		tap(100, 200);
		tap(100, 290);
		tap(710, 290);
		// Six toasts: sign-in, sign-out and the four over-scene buttons, none of which starts an
		// activity.
		assertEquals(6, ShadowToast.shownToastCount());
		assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
		assertFalse(client().isConnected());
	}
}
