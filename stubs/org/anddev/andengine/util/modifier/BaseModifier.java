// Stand-in for AndEngine's BaseModifier (not the real engine): a fixed duration, the listener calls and the time bookkeeping.
package org.anddev.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected float mDuration;
	protected float mSecondsElapsed;
	protected boolean mStarted;
	protected boolean mFinished;
	protected IModifierListener<T> mModifierListener;

	public BaseModifier(float pDuration, IModifierListener<T> pModifierListener) {
		mDuration = pDuration;
		mModifierListener = pModifierListener;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public final float onUpdate(float pSecondsElapsed, T pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mModifierListener != null) {
				mModifierListener.onModifierStarted(this, pItem);
			}
		}
		float used = onManagedUpdate(pSecondsElapsed, pItem);
		if (mFinished && mModifierListener != null) {
			mModifierListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	// Default: spends time up to the duration, applies onSetValue, finishes at the end
	// (within 0.1 ms, so that float sums of frame times do not cost an extra frame).
	protected float onManagedUpdate(float pSecondsElapsed, T pItem) {
		float left = mDuration - mSecondsElapsed;
		float used;
		if (pSecondsElapsed >= left - 0.0001f) {
			used = Math.min(left, pSecondsElapsed);
			mSecondsElapsed = mDuration;
			mFinished = true;
		} else {
			used = pSecondsElapsed;
			mSecondsElapsed += pSecondsElapsed;
		}
		onSetValue(pItem, mSecondsElapsed);
		return used;
	}

	protected void onSetValue(T pItem, float pSecondsElapsed) {
	}
}
