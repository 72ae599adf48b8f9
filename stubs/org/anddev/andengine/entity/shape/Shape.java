// Stand-in for AndEngine's Shape (not the real engine): keeps the blend function; takes no touch unless a subclass does.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {
	protected int mSourceBlendFunction;
	protected int mDestinationBlendFunction;

	public Shape(float pX, float pY) {
		super(pX, pY);
	}

	@Override
	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
