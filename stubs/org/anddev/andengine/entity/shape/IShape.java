// Stand-in for AndEngine's IShape (not the real engine): an entity with a size that can be touched and collide.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public interface IShape extends IEntity, Scene.ITouchArea {
	float getWidth();
	float getHeight();
	boolean collidesWith(IShape pOtherShape);
	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);
}
