// Stand-in for AndEngine's SingleValueSpanEntityModifier (not the real engine): moves one value from a start to an end, eased.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	protected final float mFromValue;
	protected final float mToValue;
	protected final IEaseFunction mEaseFunction;

	public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue, IEaseFunction pEaseFunction) {
		super(pDuration, null);
		mFromValue = pFromValue;
		mToValue = pToValue;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onSetValue(IEntity pEntity, float pSecondsElapsed) {
		float percentage;
		if (pSecondsElapsed >= mDuration) {
			percentage = 1; // exactly the end value, whatever the curve's rounding
		} else if (mEaseFunction != null) {
			percentage = mEaseFunction.getPercentage(pSecondsElapsed, mDuration);
		} else {
			percentage = pSecondsElapsed / mDuration;
		}
		onSetEntityValue(pEntity, mFromValue + (mToValue - mFromValue) * percentage);
	}

	protected abstract void onSetEntityValue(IEntity pEntity, float pValue);
}
