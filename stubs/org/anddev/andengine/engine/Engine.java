// Stand-in for AndEngine's Engine (not the real engine): ticks the update queue and the scene on the main Handler, hands touches to the scene; draws nothing.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private static final long TICK_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final SoundManager mSoundManager;
	private final MusicManager mMusicManager;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	/**
	 * Ticks and queued runnables run on the main thread in this stub; AndEngine's Engine runs them
	 * on its own update thread, off the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			mHandler.postDelayed(this, TICK_MILLISECONDS);
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTick) / 1000f;
			mLastTick = now;
			onTick(secondsElapsed);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
		this.mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
		this.mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public void setScene(Scene pScene) {
		this.mScene = pScene;
	}

	public SoundManager getSoundManager() throws IllegalStateException {
		if (this.mSoundManager == null) {
			throw new IllegalStateException("Sound not enabled in EngineOptions");
		}
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() throws IllegalStateException {
		if (this.mMusicManager == null) {
			throw new IllegalStateException("Music not enabled in EngineOptions");
		}
		return this.mMusicManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.post(this.mTick);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	private void onTick(float pSecondsElapsed) {
		this.mTextureManager.updateTextures();
		ArrayList<Runnable> runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
			this.mUpdateThreadRunnables.clear();
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onTouch(View pView, MotionEvent pEvent) {
		if (this.mScene == null) {
			return false;
		}
		int action;
		switch (pEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: action = TouchEvent.ACTION_DOWN; break;
			case MotionEvent.ACTION_UP: action = TouchEvent.ACTION_UP; break;
			case MotionEvent.ACTION_MOVE: action = TouchEvent.ACTION_MOVE; break;
			case MotionEvent.ACTION_CANCEL: action = TouchEvent.ACTION_CANCEL; break;
			default: return false;
		}
		float x = pEvent.getX();
		float y = pEvent.getY();
		// This stub scales by view size only; AndEngine's camera also adds its own x and y origin
		// when converting surface touches to scene coordinates.
		if (pView.getWidth() > 0 && pView.getHeight() > 0) {
			x = x * this.mCamera.getWidth() / pView.getWidth();
			y = y * this.mCamera.getHeight() / pView.getHeight();
		}
		return this.mScene.onSceneTouchEvent(new TouchEvent(action, x, y));
	}
}
