// Stand-in for AndEngine's DelayModifier (not the real engine): waits its duration and changes nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;

public class DelayModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, null);
	}
}
