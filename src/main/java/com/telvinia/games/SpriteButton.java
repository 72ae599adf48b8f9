/*
 * Turns a sprite into a tap target: the scene forwards touches on its area, and a release runs the
 * listener given to setOnClickListener.
 */
package com.telvinia.games;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

// A one-image button that calls its listener when released; hidden, it takes no touch.
public class SpriteButton extends Sprite {

	private ShapeOnClickListener mOnClickListener;

	public SpriteButton(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public void setOnClickListener(ShapeOnClickListener pOnClickListener) {
		mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false leaves a hidden button's touch unclaimed, so the scene can offer it
		// elsewhere.
		if (!isVisible())
			return false;
		if (pSceneTouchEvent.isActionUp() && mOnClickListener != null)
			mOnClickListener.onClick(this);
		// Down and move events are claimed too, even with no listener set.
		return true;
	}
}
