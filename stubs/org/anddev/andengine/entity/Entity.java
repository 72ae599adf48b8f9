// Stand-in for AndEngine's Entity (not the real engine): position, transform, parent and children, handlers and modifiers; draws nothing.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mInitialX;
	protected float mInitialY;
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected IEntity mParent;
	protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	protected final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	protected final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected float mScale = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;

	public Entity() {
		this(0, 0);
	}

	public Entity(float pX, float pY) {
		mInitialX = mX = pX;
		mInitialY = mY = pY;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public void setInitialPosition() {
		mX = mInitialX;
		mY = mInitialY;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	@Override
	public void setScale(float pScale) {
		mScale = pScale;
	}

	@Override
	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	@Override
	public void attachChild(IEntity pEntity) throws IllegalStateException {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		// The child must be an Entity, since its parent link is set through a cast that throws
		// ClassCastException for any other IEntity class (after the child has already been added
		// to the list); AndEngine sets the parent through the IEntity interface instead.
		mChildren.add(pEntity);
		((Entity) pEntity).mParent = this;
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	@Override
	public boolean detachSelf() {
		IEntity parent = mParent;
		return parent != null && parent.detachChild(this);
	}

	@Override
	public void detachChildren() {
		for (IEntity child : mChildren) {
			((Entity) child).mParent = null;
		}
		mChildren.clear();
	}

	@Override
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	// Local to parent: scale about the scale centre, rotate (degrees, clockwise on screen) about the rotation centre, move by the position; then up the parents.
	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float x = mScaleCenterX + (pX - mScaleCenterX) * mScale;
		float y = mScaleCenterY + (pY - mScaleCenterY) * mScale;
		double rad = Math.toRadians(mRotation);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		float dx = x - mRotationCenterX;
		float dy = y - mRotationCenterY;
		x = mRotationCenterX + dx * cos - dy * sin + mX;
		y = mRotationCenterY + dx * sin + dy * cos + mY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] inParent = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		double rad = Math.toRadians(mRotation);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		float dx = inParent[0] - mX - mRotationCenterX;
		float dy = inParent[1] - mY - mRotationCenterY;
		float x = mRotationCenterX + dx * cos + dy * sin;
		float y = mRotationCenterY - dx * sin + dy * cos;
		float scale = mScale == 0 ? 1 : mScale;
		return new float[] { mScaleCenterX + (x - mScaleCenterX) / scale, mScaleCenterY + (y - mScaleCenterY) / scale };
	}

	@Override
	public final void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	// Modifiers, then update handlers, then children, each over a copy: callbacks may add and remove.
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!mEntityModifiers.isEmpty()) {
			for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		if (!mUpdateHandlers.isEmpty()) {
			for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (!mChildren.isEmpty()) {
			for (IEntity child : new ArrayList<IEntity>(mChildren)) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	// Back to the starting state: initial position, shown, updating, no rotation, scale 1, white; children too.
	@Override
	public void reset() {
		// Registered entity modifiers are left exactly as they are, neither reset nor removed,
		// unlike AndEngine's reset, which resets the entity's modifiers along with its own state
		// and its children.
		setInitialPosition();
		mVisible = true;
		mIgnoreUpdate = false;
		mRotation = 0;
		mScale = 1;
		mRed = mGreen = mBlue = mAlpha = 1;
		for (IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.reset();
		}
	}
}
