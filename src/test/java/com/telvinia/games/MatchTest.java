/*
 * Drives innings through taps and looper time and reads game fields by reflection. When a test
 * needs a saved best, it seeds it in the TC_PREFS preferences before start. The first tests follow
 * the flow from play through the wickets menu, a hit, a wicket, a new best, the over scene and
 * play again. The last ones set positions, velocities and fields directly and call updateScore,
 * hitBall and showGameOverScene, pinning the rules for runs, lift, the stump check and the over
 * messages.
 */
package com.telvinia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

// Jobs 2 to 8: the wickets menu, an innings, batting, wickets, a new best, the over scene and
// play again, then the rules they rest on.
public class MatchTest extends GameTestBase {

	/**
	 * The preference file the game keeps its bests and flags in: one wickets_N key per mode, plus
	 * flags such as LetShow.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("TC_PREFS", 0);
	}

	private int wicketsInHand() {
		return get(game, "wicketsInHand");
	}

	@Test
	public void playShowsTheWicketsMenuAndCountsThePlay() {
		start();
		tapPlay();
		assertSame(get(game, "wicketsScene"), childScene());
		assertEquals(View.VISIBLE, game.mAdView.getVisibility());
		// One tap on play counts once in each counter.
		assertEquals(1, (int) get(game, "noOfPlays"));
		assertEquals(1, (int) get(game, "interstitialCounterPlay"));
	}

	@Test
	public void letShowFalseKeepsThePlayOutOfNoOfPlays() {
		// With LetShow false, the play still counts toward the interstitial but not toward
		// noOfPlays.
		prefs().edit().putBoolean("LetShow", false).commit();
		start();
		tapPlay();
		assertEquals(0, (int) get(game, "noOfPlays"));
		assertEquals(1, (int) get(game, "interstitialCounterPlay"));
	}

	@Test
	public void aWicketsButtonStartsAnInningsWithThatModesBest() {
		prefs().edit().putInt("wickets_3", 42).commit();
		start();
		tapPlay();
		tapWickets(3);
		// Choosing a mode clears the child scene, so the match runs in the main scene.
		assertNull(childScene());
		assertEquals("3", text("wicketsText"));
		assertEquals("42", text("bestText"));
		Sprite howtoplay = get(game, "howtoplay");
		assertSame(mainScene(), howtoplay.getParent());
		// The how-to-play sprite is near y 139 at 2 s and removed by 4.7 s. The ball then waits in
		// state 1 until at least 6.2 s and is delivered by 6.5 s.
		idle(2000);
		assertEquals(139f, howtoplay.getY(), 1f);
		idle(2700);
		assertFalse(howtoplay.hasParent());
		Ball ball = get(game, "ball");
		assertSame(mainScene(), ball.getParent());
		idle(1500);
		assertEquals(1, ball.state);
		idle(300);
		assertEquals(2, ball.state);
	}

	@Test
	public void aTimedTapHitsTheBallForRunsAndAnEarlyTapDoesNothing() {
		prefs().edit().putInt("wickets_1", 500).commit();
		start();
		tapPlay();
		tapWickets(1);
		// A tap before any delivery leaves the batsman ready, in state 1, with no swing.
		tap(680, 400);
		Batsman batsman = get(game, "batsman");
		assertEquals(1, batsman.state);

		hitNextBall();
		PhysicsHandler mph = get(game, "mph");
		// After contact the ball moves right and up (y grows downward), back past the bowler's
		// end.
		assertTrue(mph.getVelocityX() > 0 && mph.getVelocityY() < 0);
		Ball ball = get(game, "ball");
		// Runs are read once the ball leaves the struck state, or after 1.6 s.
		for (int i = 0; i < 100 && ball.state == 3; i++)
			idle(16);
		short runs = get(game, "runsScored");
		assertTrue(runs > 0);
		assertEquals(Short.toString(runs), text("runsText"));
	}

	@Test
	public void anUnhitBallOnTheStumpsTakesAWicket() {
		start();
		tapPlay();
		tapWickets(3);
		// Allows up to 2000 steps of 16 ms, 32 s of looper time, for an unhit ball to reach the
		// stumps.
		for (int i = 0; i < 2000 && wicketsInHand() == 3; i++)
			idle(16);
		assertEquals(2, wicketsInHand());
		assertEquals("2", text("wicketsText"));
		// A wicket starts the stumps animation and leaves the ball in state 4.
		assertTrue(((AnimatedSprite) get(game, "stump")).isAnimationRunning());
		assertEquals(4, ((Ball) get(game, "ball")).state);
	}

	@Test
	public void passingTheBestSlidesTheNewBestBannerAcrossOnce() {
		start();
		tapPlay();
		tapWickets(5);
		hitNextBall();
		Sprite banner = get(game, "newHighScore");
		// With no best saved for this mode, the hit is expected to pass it. The banner must appear
		// within 3.2 s and be gone 2.7 s later.
		for (int i = 0; i < 200 && !banner.hasParent(); i++)
			idle(16);
		assertSame(mainScene(), banner.getParent());
		idle(2700);
		assertFalse(banner.hasParent());

		// A second hit in the same innings brings no banner back.
		hitNextBall();
		idle(1000);
		assertFalse(banner.hasParent());
	}

	@Test
	public void theLastWicketBringsTheOverSceneAndSavesTheBest() {
		start();
		tapPlay();
		tapWickets(1);
		hitNextBall();
		// The innings then runs on unhit balls until its one wicket falls.
		playUntilOver();
		assertSame(get(game, "gameOverScene"), childScene());
		short runs = get(game, "runsScored");
		// With nothing stored before, the innings' runs become the saved best under wickets_1.
		assertEquals(runs, prefs().getInt("wickets_1", -1));
		assertTrue(get(get(game, "mOverMusic"), "mPlaying"));
		String message = get(get(game, "gameOverText"), "mText");
		assertTrue(message, message.startsWith("You've made " + runs + " run"));
	}

	@Test
	public void playAgainReturnsToTheWicketsMenuForAFreshInnings() {
		start();
		tapPlay();
		tapWickets(1);
		playUntilOver();
		// (390, 390) is the over scene's play-again button.
		tap(390, 390);
		assertSame(get(game, "wicketsScene"), childScene());
		// Play again counts as a second play.
		assertEquals(2, (int) get(game, "noOfPlays"));
		tapWickets(3);
		assertEquals("0", text("runsText"));
		assertEquals("3", text("wicketsText"));
		// 6.6 s covers the how-to-play sprite and the wait before the first delivery, as in the
		// timing test above.
		idle(6600);
		assertEquals(2, ((Ball) get(game, "ball")).state);
		assertSame(mainScene(), ((Batsman) get(game, "batsman")).getParent());
	}

	@Test
	public void theHeightAtTheBoundarySetsTheRuns() {
		start();
		tapPlay();
		tapWickets(1);
		Ball ball = get(game, "ball");
		// Sample heights with their expected runs: the higher the ball (smaller y), the more runs,
		// from 6 above y 50 down to 0 at y 500.
		float[] heights = { -20, 50, 100, 200, 250, 400, 500 };
		int[] runs = { 6, 6, 4, 3, 2, 1, 0 };
		for (int i = 0; i < heights.length; i++) {
			set(game, "runsScored", (short) 0);
			set(game, "currentShot", (short) 0);
			// x 720 puts the ball at the boundary; runsScored and currentShot are cleared first,
			// so each case scores from zero.
			ball.setPosition(720, heights[i]);
			game.updateScore();
			assertEquals("y " + heights[i], runs[i], (short) get(game, "runsScored"));
		}
	}

	@Test
	public void theSwingFrameSetsTheLift() {
		start();
		tapPlay();
		tapWickets(1);
		Batsman batsman = get(game, "batsman");
		PhysicsHandler mph = get(game, "mph");
		// Frame 1 gives the most lift, -800, and frames 2 and 3 give -600. The backlift frame 0
		// and the follow-through frame 4 give -300.
		int[] frames = { 0, 1, 2, 3, 4 };
		float[] lifts = { -300, -800, -600, -600, -300 };
		for (int i = 0; i < frames.length; i++) {
			batsman.battingFrame = (short) frames[i];
			mph.setVelocity(-450, 100);
			game.hitBall();
			// In every frame the incoming -450 leaves as +900, so only the vertical speed depends
			// on the frame.
			assertEquals(900, mph.getVelocityX(), 0.01f);
			assertEquals("frame " + frames[i], lifts[i], mph.getVelocityY(), 0.01f);
		}
	}

	@Test
	public void onlyADeliveryIsCheckedAtTheStumpsAndAMissIsDead() {
		start();
		tapPlay();
		tapWickets(3);
		idle(6600);
		Ball ball = get(game, "ball");
		PhysicsHandler mph = get(game, "mph");
		// The ball sits still on the stumps at (50, 360), so only its state decides whether a
		// wicket falls.
		mph.setVelocity(0, 0);
		ball.setPosition(50, 360);
		ball.setState((short) 3);
		// A struck ball there takes no wicket.
		idle(100);
		assertEquals(3, wicketsInHand());
		ball.setState((short) 2);
		// A delivered ball there takes one and turns to state 4, and the next 100 ms take no
		// second one.
		idle(100);
		assertEquals(2, wicketsInHand());
		assertEquals(4, ball.state);
		idle(100);
		assertEquals(2, wicketsInHand());

		ball.setState((short) 2);
		// At (60, 250), heading left at 600 px/s, the ball passes over the stumps. Within 0.4 s it
		// is reset to waiting with no wicket, and 1.9 s later it is delivered again.
		ball.setPosition(60, 250);
		mph.setVelocity(-600, 0);
		idle(400);
		assertEquals(1, ball.state);
		assertEquals(2, wicketsInHand());
		idle(1900);
		assertEquals(2, ball.state);
	}

	@Test
	public void theOverSceneTitleAndMessageFollowTheRunsAndTheBest() {
		start();
		tapPlay();
		tapWickets(1);
		Sprite title = get(game, "gameOverTitle");
		// best, runs, the title's width, a piece of the message
		Object[][] cases = {
				{ 0, 5, 200f, "5 runs.\n\n That's rather low, why not try again?" },
				{ 0, 15, 475f, "You can easily do better than this!" },
				{ 0, 50, 252f, "Your best score with 1 wicket is 50 runs." },
				{ 30, 20, 200f, "try again?\n Your best score with 1 wicket is 30 runs." },
				{ 30, 25, 252f, "made 25 runs.\n\n Your best score with 1 wicket is 30 runs." },
				{ 30, 40, 301f, "This is your highest score,\n when batting with 1 wicket!" } };
		// Each case sets the best, the runs and isNewHighScore, then rebuilds the over scene and
		// checks a piece of the message and the title's width.
		for (Object[] c : cases) {
			set(game, "currentHighScore", c[0]);
			set(game, "runsScored", (short) (int) (Integer) c[1]);
			set(game, "isNewHighScore", false);
			call(game, "showGameOverScene");
			String message = get(get(game, "gameOverText"), "mText");
			assertTrue(message, message.contains((String) c[3]));
			assertEquals(message, (Float) c[2], title.getWidth(), 0.01f);
		}
		// The last case, 40 runs over a best of 30, leaves 40 as the saved best.
		assertEquals(40, prefs().getInt("wickets_1", -1));
	}
}
