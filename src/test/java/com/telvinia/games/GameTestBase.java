package com.telvinia.games;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cricket2018.freegame.R;

import gamesbackend.BackendServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

// Starts GameActivity as Robolectric's host does and plays it as a player would: taps on the
// RenderSurfaceView at camera coordinates and time from the main looper.
@RunWith(GameTestBase.Runner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class GameTestBase {

	// android-all keeps a few old org.apache.http classes (SSLSocketFactory among them) that
	// httpclient 4.5 can't use: the sandbox leaves that package to the test's classpath.
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("org.apache.http").build();
		}
	}

	protected ActivityController<GameActivity> controller;
	protected GameActivity game;
	protected BackendServer server;

	// Unanswered, the game's init request retries, and each retry's SystemClock.sleep moves the
	// test clock on: every test starts with the servers up.
	@Before
	public void serve() throws Exception {
		// Three is the interstitial frequency the server answers unless a test serves another.
		serve(3);
	}

	protected void serve(Integer interstitialFreq) throws Exception {
		// A running server is stopped first, so two never run at once.
		if (server != null)
			server.stop();
		// A null frequency makes the answer leave it out.
		server = new BackendServer(interstitialFreq);
		server.start();
	}

	protected void start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		// 3.5 s is past the 1.3 s load and the intro's slide, so every test starts on the settled
		// intro.
		idle(3500);
	}

	@After
	public void finish() {
		// Null when a test never started the game.
		if (controller != null)
			controller.pause().stop().destroy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected void tap(float x, float y) {
		View view = game.findViewById(R.id.adscreenlayout_rendersurfaceview);
		// Scales from the 800x480 camera to view pixels. On a 1600x960 view, (400, 240) lands at
		// (800, 480).
		float vx = x * view.getWidth() / 800, vy = y * view.getHeight() / 480;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
		// Up comes 50 ms after down at the same spot, so the pair reads as a tap, not a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, vx, vy, 0));
		// Lets the touch be handled before the caller checks its effect.
		idle(50);
	}

	// Reads a field of the game or of an engine object, private ones too.
	@SuppressWarnings("unchecked")
	protected static <T> T get(Object target, String name) {
		try {
			return (T) field(target, name).get(target);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	protected static void set(Object target, String name, Object value) {
		try {
			field(target, name).set(target, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	protected static void call(Object target, String name) {
		try {
			// Only no-argument methods declared on the target's own class are found.
			Method m = target.getClass().getDeclaredMethod(name);
			m.setAccessible(true);
			m.invoke(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object target, String name) {
		// Walks up the superclasses, since engine fields such as mVisible are declared there.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		// An AssertionError, so a misspelt field fails the test rather than erroring it.
		throw new AssertionError("no field " + name);
	}

	protected Scene mainScene() {
		return get(game, "mScene");
	}

	protected Object childScene() {
		return get(mainScene(), "mChildScene");
	}

	protected String text(String field) {
		return get(get(game, field), "mText");
	}

	// The intro has slid in to x -50: its play button stands at (590..750, 420..472).
	protected void tapPlay() {
		// (670, 446) is the middle of that button.
		tap(670, 446);
	}

	// The wickets buttons 1, 3 and 5 at (128, 282), (320, 282) and (512, 282), 159x50 each.
	protected void tapWickets(int wickets) {
		// Each tap lands near a button's centre, e.g. 128 + 159 / 2 ≈ 207. Any count other than 1
		// or 3 taps the 5 button.
		tap(wickets == 1 ? 200 : wickets == 3 ? 400 : 590, 305);
	}

	// Waits for the next delivery, taps when the ball is a little in front of the batsman and
	// checks that the bat connected.
	protected void hitNextBall() {
		Ball ball = get(game, "ball");
		// Gives up after 1000 steps of 16 ms, about 16 s. x below 280 is a little before the
		// batsman.
		for (int i = 0; i < 1000 && !(ball.state == 2 && ball.getX() < 280); i++)
			idle(16);
		tap(680, 400);
		// 200 ms is past the hitting frames, which end at 160 ms.
		idle(200);
		assertEquals(3, ball.state);
	}

	// Idles until the over scene is shown, a tenth of a second at a time.
	protected void playUntilOver() {
		Object over = get(game, "gameOverScene");
		// 1200 tenths bound the wait at two minutes of test time.
		for (int i = 0; i < 1200 && childScene() != over; i++)
			idle(100);
	}
}
