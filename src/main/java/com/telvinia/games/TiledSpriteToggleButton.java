/*
 * Turns the tiled button into a two-state switch whose state is the public isDown flag. Code can
 * also set it without a touch through changeState, which keeps the tile and the flag in step.
 */
package com.telvinia.games;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

// A two-tile toggle: each release flips isDown (tile 1 while down), then calls the listener.
public class TiledSpriteToggleButton extends TiledSpriteButton {

	public boolean isDown;

	public TiledSpriteToggleButton(float pX, float pY, float pWidth,
			float pHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public void changeState(boolean pIsDown) {
		isDown = pIsDown;
		setCurrentTileIndex(pIsDown ? 1 : 0);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Down events are ignored here, unlike in the parent, so the tile changes only on release.
		if (pSceneTouchEvent.isActionUp()) {
			changeState(!isDown);
			if (mOnClickListener != null)
				mOnClickListener.onClick(this);
		}
		return true;
	}
}
