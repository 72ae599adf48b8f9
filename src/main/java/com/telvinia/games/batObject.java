package com.telvinia.games;

// One bat position of the swing: the scene position of the bat box's top-left corner and its
// rotation in degrees about that corner.
public class batObject {

	/**
	 * Plain fields with no checks: any float is accepted.
	 */
	public float mX;
	public float mY;
	public float mR;

	public batObject(float pX, float pY, float pR) {
		mX = pX;
		mY = pY;
		mR = pR;
	}
}
