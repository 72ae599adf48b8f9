// Stand-in for AndEngine's MoveXModifier (not the real engine): moves an entity's x from one value to another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends SingleValueSpanEntityModifier {
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, pEaseFunction);
	}

	@Override
	protected void onSetEntityValue(IEntity pEntity, float pX) {
		pEntity.setPosition(pX, pEntity.getY());
	}
}
