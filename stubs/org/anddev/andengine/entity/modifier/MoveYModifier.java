// Stand-in for AndEngine's MoveYModifier (not the real engine): moves an entity's y from one value to another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends SingleValueSpanEntityModifier {
	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public MoveYModifier(float pDuration, float pFromY, float pToY, IEaseFunction pEaseFunction) {
		super(pDuration, pFromY, pToY, pEaseFunction);
	}

	@Override
	protected void onSetEntityValue(IEntity pEntity, float pY) {
		pEntity.setPosition(pEntity.getX(), pY);
	}
}
