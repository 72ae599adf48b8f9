// Stand-in for AndEngine's IEaseFunction (not the real engine): maps elapsed time to the share of the change done.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
