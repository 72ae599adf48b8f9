/*
 * Checks the pause and volume toggles, pausing and resuming the activity mid-match, and the quit
 * dialog, starting from a match with a ball in flight where that matters. The volume helper
 * asserts that the sound and music masters match, then returns their shared value.
 */
package com.telvinia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.anddev.andengine.engine.Engine;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

// Jobs 9, 10 and 15: pause, mute, leaving the app and coming back, and quitting.
public class PauseTest extends GameTestBase {

	private Ball deliveredBall() {
		start();
		tapPlay();
		tapWickets(3);
		// 6.6 s after a mode is chosen, the first ball is in flight in state 2.
		idle(6600);
		Ball ball = get(game, "ball");
		assertEquals(2, ball.state);
		return ball;
	}

	private float volume() {
		Engine engine = get(game, "mEngine");
		assertEquals(engine.getSoundManager().getMasterVolume(),
				engine.getMusicManager().getMasterVolume(), 0f);
		return engine.getSoundManager().getMasterVolume();
	}

	@Test
	public void thePauseButtonFreezesTheMatchUnderThePauseSceneAndTakesItBack() {
		Ball ball = deliveredBall();
		// (28, 81) is the pause toggle. Pausing moves the button into the pause scene, so it can
		// still be tapped there.
		tap(28, 81);
		Object pauseScene = get(game, "pauseScene");
		assertSame(pauseScene, childScene());
		TiledSpriteToggleButton pause = get(game, "pauseButton");
		assertSame(pauseScene, pause.getParent());
		float x = ball.getX();
		idle(1000);
		// The ball keeps its x for a full second while paused.
		assertEquals(x, ball.getX(), 0f);

		tap(28, 81);
		assertNull(childScene());
		assertSame(mainScene(), pause.getParent());
		idle(100);
		// Back in the main scene, 100 ms move the ball left again.
		assertTrue(ball.getX() < x);
	}

	@Test
	public void theVolumeButtonMutesAndRestores() {
		start();
		// (28, 29) is the volume toggle: down sets both masters to 0, and up sets them back to 1.
		tap(28, 29);
		assertEquals(0f, volume(), 0f);
		tap(28, 29);
		assertEquals(1f, volume(), 0f);
	}

	@Test
	public void leavingMidMatchPausesAndMutesAndComingBackRestoresTheSoundUnlessMuted() {
		deliveredBall();
		// Leaving mid-match sets the pause toggle down and mutes. Coming back keeps the pause
		// scene but restores volume 1.
		controller.pause();
		TiledSpriteToggleButton pause = get(game, "pauseButton");
		assertTrue(pause.isDown);
		assertEquals(0f, volume(), 0f);
		controller.resume();
		idle(100);
		assertSame(get(game, "pauseScene"), childScene());
		assertEquals(1f, volume(), 0f);

		// After muting with the toggle, a leave and return keep the volume at 0.
		tap(28, 29);
		controller.pause();
		controller.resume();
		assertEquals(0f, volume(), 0f);
	}

	@Test
	public void backAsksBeforeQuitting() {
		start();
		game.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to quit?",
				shadowOf(dialog).getMessage().toString());
		// No keeps the activity running, and yes finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(100);
		assertFalse(game.isFinishing());

		game.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog()
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(game.isFinishing());
	}
}
