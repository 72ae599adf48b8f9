// Stand-in for AndEngine's SequenceEntityModifier (not the real engine): runs entity modifiers one after another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.SequenceModifier;

public class SequenceEntityModifier extends SequenceModifier<IEntity> implements IEntityModifier {
	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) throws IllegalArgumentException {
		super(null, pEntityModifiers);
	}

	public SequenceEntityModifier(IEntityModifierListener pEntityModifierListener, IEntityModifier... pEntityModifiers) throws IllegalArgumentException {
		super(pEntityModifierListener, pEntityModifiers);
	}
}
