/*
 * Starts GameActivity through Robolectric and follows the launch on the main-looper clock. First
 * comes a loading text with no child scene, then the intro scene once the atlases are up. After
 * focus come the intro's slide, the title music, the hidden banner inside the game view and
 * immersive mode. A second test holds one atlas as not yet uploaded to show that the loading wait
 * follows the upload. A third checks the batsman's scaling on a small screen.
 */
package com.telvinia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

// Job 1, and the README's start command: the loading mask, the textures, then the intro.
public class GameLaunchTest extends GameTestBase {

	@Test
	public void startsToTheIntro() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		idle(100);
		Text loading = get(game, "loadingText");
		assertTrue(loading.isVisible());
		assertNull(childScene());

		idle(1200);
		assertFalse(loading.isVisible());
		Object intro = get(game, "introScene");
		assertSame(intro, childScene());
		assertTrue(get(get(game, "googleSignInButton"), "mVisible"));
		assertFalse(get(get(game, "googleSignOutButton"), "mVisible"));

		// The later checks run after a window focus change and 2.2 s more of looper time.
		controller.windowFocusChanged(true);
		idle(2200);
		// The logo's parent is the sliding intro group, and -50 is where it comes to rest.
		assertEquals(-50f, ((Sprite) get(game, "introLogo")).getParent().getX(), 0.01f);
		assertTrue(get(get(game, "mTitleMusic"), "mPlaying"));
		assertEquals(View.INVISIBLE, game.mAdView.getVisibility());
		assertSame(game.findViewById(com.cricket2018.freegame.R.id.gameView), game.mAdView.getParent());
		assertTrue((game.getWindow().getDecorView().getSystemUiVisibility()
				& View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
	}

	@Test
	public void anAtlasStillUploadingAtTheSecondCheckDelaysTheIntroUntilItIsUp() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		idle(700);
		Object atlas = get(game, "mUITexture");
		set(atlas, "mLoadedToHardware", false);
		// At 1.3 s the atlas still reports not loaded, so the loading text stays up.
		idle(600);
		Text loading = get(game, "loadingText");
		assertTrue(loading.isVisible());
		set(atlas, "mLoadedToHardware", true);
		// With the flag back, a later check within 0.7 s hides the loading text.
		idle(700);
		assertFalse(loading.isVisible());
	}

	@Test
	@Config(qualifiers = "w320dp-h470dp")
	public void aVerySmallScreenDrawsTheHalfSizeBatsmanAtTwiceItsSize() {
		start();
		Batsman batsman = get(game, "batsman");
		// A width of 100 with scale 2 means the half-size texture is drawn twice as big.
		assertEquals(100f, batsman.getWidth(), 0f);
		assertEquals(2f, get(batsman, "mScale"), 0f);
	}
}
