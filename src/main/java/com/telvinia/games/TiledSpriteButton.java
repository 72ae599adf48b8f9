/*
 * Gives a tiled sprite press feedback and a click callback through onAreaTouched. The listener is
 * protected so that the toggle subclass can run it from its own touch handling.
 */
package com.telvinia.games;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

// A two-tile button: tile 0 up, tile 1 while pressed; released, it calls its listener.
public class TiledSpriteButton extends TiledSprite {

	protected ShapeOnClickListener mOnClickListener;

	public TiledSpriteButton(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public void setOnClickListener(ShapeOnClickListener pOnClickListener) {
		mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setCurrentTileIndex(1);
		} else if (pSceneTouchEvent.isActionUp()) {
			// The tile resets before the listener runs, so a listener that hides or moves the
			// button leaves it in its resting look.
			setCurrentTileIndex(0);
			if (mOnClickListener != null)
				mOnClickListener.onClick(this);
		}
		// Every event is claimed, including moves, which change nothing.
		return true;
	}
}
