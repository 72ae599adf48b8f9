// Stand-in for AndEngine's Camera (not the real engine): holds the visible rectangle that touches are scaled to.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class Camera implements IUpdateHandler {
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
