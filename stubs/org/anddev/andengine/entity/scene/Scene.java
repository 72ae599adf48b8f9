// Stand-in for AndEngine's Scene (not the real engine): the root entity, with touch areas, a background and an optional child scene.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	protected Scene mChildScene;
	protected boolean mChildSceneModalDraw;
	protected boolean mChildSceneModalUpdate;
	protected boolean mChildSceneModalTouch;
	protected IBackground mBackground;
	protected boolean mBackgroundEnabled = true;
	protected boolean mTouchAreaBindingEnabled;
	protected final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	public Scene() {
		super(0, 0);
	}

	public void setBackground(IBackground pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public void setChildScene(Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	// The child scene's parent is this scene, so its position and children are in this scene's coordinates.
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		if (mChildScene != null && mChildScene != pChildScene) {
			mChildScene.mParent = null;
		}
		pChildScene.mParent = this;
		mChildScene = pChildScene;
		mChildSceneModalDraw = pModalDraw;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		if (mChildScene != null) {
			mChildScene.mParent = null;
			mChildScene = null;
		}
	}

	// Only stored: with or without binding, each touch event is dispatched on its own.
	public void setTouchAreaBindingEnabled(boolean pTouchAreaBindingEnabled) {
		// With binding on, AndEngine sends the moves and the up after a down to the area that took
		// the down, even outside it.
		mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	// The scene runs its own modifiers, handlers and children unless its child scene is modal for update; then the child scene.
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mChildScene == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		Scene childScene = mChildScene;
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	// The child scene first (and only it when it handles the event or is modal for touch); then the touch areas, the last registered first.
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		Scene childScene = mChildScene;
		if (childScene != null) {
			boolean modalTouch = mChildSceneModalTouch;
			if (childScene.onSceneTouchEvent(pSceneTouchEvent) || modalTouch) {
				return true;
			}
		}
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>(mTouchAreas);
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			ITouchArea touchArea = touchAreas.get(i);
			if (touchArea.contains(x, y)) {
				float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
				if (onAreaTouched(pSceneTouchEvent, touchArea, local[0], local[1])) {
					return true;
				}
			}
		}
		return false;
	}

	// Hook for subclasses (MenuScene) to handle an area that does not handle the event itself.
	protected boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public static interface ITouchArea {
		boolean contains(float pX, float pY);
		float[] convertSceneToLocalCoordinates(float pX, float pY);
		float[] convertLocalToSceneCoordinates(float pX, float pY);
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
