// Stand-in for AndEngine's MenuScene (not the real engine): menu items are selected on down and clicked through the listener on up.
package org.anddev.andengine.entity.scene.menu;


import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene {
	protected IMenuAnimator mMenuAnimator;
	protected IOnMenuItemClickListener mOnMenuItemClickListener;
	protected IMenuItem mSelectedMenuItem;

	public MenuScene(Camera pCamera) {
		super(pCamera);
	}

	public void setMenuAnimator(IMenuAnimator pMenuAnimator) {
		mMenuAnimator = pMenuAnimator;
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void addMenuItem(IMenuItem pMenuItem) {
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	// A menu item that does not handle the event itself: DOWN/MOVE select it, UP clicks it and unselects it (CANCEL only unselects).
	@Override
	protected boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
			return true;
		}
		if (!(pTouchArea instanceof IMenuItem)) {
			return false;
		}
		IMenuItem menuItem = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
			if (mSelectedMenuItem != null && mSelectedMenuItem != menuItem) {
				mSelectedMenuItem.onUnselected();
			}
			mSelectedMenuItem = menuItem;
			menuItem.onSelected();
		} else {
			if (pSceneTouchEvent.isActionUp() && mOnMenuItemClickListener != null) {
				// AndEngine returns the listener's result on up; this stub ignores it and reports
				// the touch handled.
				mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			menuItem.onUnselected();
			mSelectedMenuItem = null;
		}
		return true;
	}

	public static interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
