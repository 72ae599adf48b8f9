// Stand-in for AndEngine's SequenceModifier (not the real engine): runs its modifiers one after another.
package org.anddev.andengine.util.modifier;

public class SequenceModifier<T> extends BaseModifier<T> {
	protected final IModifier<T>[] mModifiers;
	protected int mCurrentIndex;

	@SafeVarargs
	@SuppressWarnings("varargs")
	public SequenceModifier(IModifierListener<T> pModifierListener, IModifier<T>... pModifiers) {
		super(0, pModifierListener);
		if (pModifiers == null || pModifiers.length == 0) {
			throw new IllegalArgumentException("pModifiers must not be empty!");
		}
		mModifiers = pModifiers;
		for (IModifier<T> modifier : pModifiers) {
			mDuration += modifier.getDuration();
		}
	}

	// The time a finished modifier leaves over goes on to the next one.
	@Override
	protected float onManagedUpdate(float pSecondsElapsed, T pItem) {
		float left = pSecondsElapsed;
		while (!mFinished) {
			IModifier<T> current = mModifiers[mCurrentIndex];
			left -= current.onUpdate(left, pItem);
			if (!current.isFinished()) {
				break;
			}
			mCurrentIndex++;
			if (mCurrentIndex == mModifiers.length) {
				mFinished = true;
			}
		}
		float used = pSecondsElapsed - left;
		mSecondsElapsed += used;
		return used;
	}
}
