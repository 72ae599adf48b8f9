// Stand-in for AndEngine's DirectMenuAnimator (not the real engine): keeps its spacing; the game places its items itself.
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class DirectMenuAnimator implements IMenuAnimator {
	protected final float mMenuItemSpacing;

	public DirectMenuAnimator(float pMenuItemSpacing) {
		mMenuItemSpacing = pMenuItemSpacing;
	}

	// Nothing in the stand-in asks for these: the game positions its menu items itself.
	@Override
	public void prepareAnimations(ArrayList<IMenuItem> pMenuItems, float pCameraWidth, float pCameraHeight) {
	}

	@Override
	public void buildAnimations(ArrayList<IMenuItem> pMenuItems, float pCameraWidth, float pCameraHeight) {
	}
}
