// Stand-in for AndEngine's IEntity (not the real engine): a node of the scene tree with position, transform and updates.
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public interface IEntity extends IUpdateHandler {
	boolean isVisible();
	void setVisible(boolean pVisible);
	void setIgnoreUpdate(boolean pIgnoreUpdate);
	boolean hasParent();
	IEntity getParent();
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	void setInitialPosition();
	void setRotation(float pRotation);
	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);
	void setScale(float pScale);
	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);
	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	boolean detachSelf();
	void detachChildren();
	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
	void clearUpdateHandlers();
	/**
	 * Modifiers can only be added through this stub interface, while AndEngine's IEntity also
	 * offers unregistering and clearing them.
	 */
	void registerEntityModifier(IEntityModifier pEntityModifier);
	float[] convertLocalToSceneCoordinates(float pX, float pY);
	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
