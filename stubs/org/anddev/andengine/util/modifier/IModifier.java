// Stand-in for AndEngine's IModifier (not the real engine): a timed change applied to an item on each update.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	float getDuration();
	boolean isFinished();

	// Advances by up to pSecondsElapsed and returns the seconds it used (less once it finishes).
	float onUpdate(float pSecondsElapsed, T pItem);

	public static interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);
		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
