// Stand-in for AndEngine's EngineOptions (not the real engine): keeps what the Engine reads (camera, policy, sound, music).
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	public static enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}

	private final IResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera) {
		this.mResolutionPolicy = pResolutionPolicy;
		this.mCamera = pCamera;
	}

	public EngineOptions setNeedsSound(boolean pNeedsSound) {
		this.mNeedsSound = pNeedsSound;
		return this;
	}

	public EngineOptions setNeedsMusic(boolean pNeedsMusic) {
		this.mNeedsMusic = pNeedsMusic;
		return this;
	}

	/**
	 * Ignored in this stub; AndEngine keeps the option, and its game activity holds a wake lock of
	 * that kind while running.
	 */
	public EngineOptions setWakeLockOptions(WakeLockOptions pWakeLockOptions) {
		return this;
	}

	public boolean needsSound() {
		return this.mNeedsSound;
	}

	public boolean needsMusic() {
		return this.mNeedsMusic;
	}

	public IResolutionPolicy getResolutionPolicy() {
		return this.mResolutionPolicy;
	}

	public Camera getCamera() {
		return this.mCamera;
	}
}
