// Stand-in for AndEngine's BaseGameActivity (not the real engine): makes the Engine in onCreate, loads the game on the first onResume, starts and stops the Engine.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	private boolean mGameLoaded;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		this.onSetContentView();
	}

	protected abstract void onSetContentView();

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.mGameLoaded) {
			this.mGameLoaded = true;
			this.onLoadResources();
			this.mEngine.setScene(this.onLoadScene());
			this.onLoadComplete();
		}
		this.mEngine.start();
		this.onResumeGame();
	}

	@Override
	protected void onPause() {
		this.onPauseGame();
		this.mEngine.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		this.mEngine.stop();
		this.onUnloadResources();
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean pHasWindowFocus) {
		// Focus is ignored here; AndEngine's activity waits for window focus before it resumes the
		// game, while this stub resumes in onResume.
		super.onWindowFocusChanged(pHasWindowFocus);
	}

	@Override
	public void onResumeGame() {
	}

	@Override
	public void onPauseGame() {
	}

	@Override
	public void onUnloadResources() {
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
