package com.telvinia.games;

// A delivery's velocity in px/s, for a ball released at (850, 250).
public class deliveryObject {

	/**
	 * Negative mX moves left, and positive mY moves down the screen.
	 */
	public float mX;
	public float mY;

	public deliveryObject(float pX, float pY) {
		mX = pX;
		mY = pY;
	}
}
