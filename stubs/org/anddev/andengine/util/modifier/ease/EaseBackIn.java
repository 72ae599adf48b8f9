// Stand-in for AndEngine's EaseBackIn (not the real engine): the "back in" curve, pulling back before it goes.
package org.anddev.andengine.util.modifier.ease;

public class EaseBackIn implements IEaseFunction {
	private static final float OVERSHOOT = 1.70158f;
	private static EaseBackIn INSTANCE;

	private EaseBackIn() {
	}

	public static EaseBackIn getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseBackIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		return t * t * ((OVERSHOOT + 1) * t - OVERSHOOT);
	}
}
