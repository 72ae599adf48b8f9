// Stand-in for AndEngine's TouchEvent (not the real engine): an action at a point in camera coordinates.
package org.anddev.andengine.input.touch;

public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_CANCEL = 3;

	private final int mAction;
	private final float mX;
	private final float mY;

	/**
	 * Unlike AndEngine's pooled TouchEvent, this one is built directly and carries no pointer ID
	 * or MotionEvent.
	 */
	public TouchEvent(int pAction, float pX, float pY) {
		this.mAction = pAction;
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public int getAction() {
		return this.mAction;
	}

	public boolean isActionDown() {
		return this.mAction == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return this.mAction == ACTION_UP;
	}

	public boolean isActionMove() {
		return this.mAction == ACTION_MOVE;
	}
}
