// Stand-in for AndEngine's PhysicsHandler (not the real engine): moves an entity by its velocity (px/s) on each update.
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {
	protected final IEntity mEntity;
	protected float mVelocityX;
	protected float mVelocityY;

	public PhysicsHandler(IEntity pEntity) {
		mEntity = pEntity;
	}

	public float getVelocityX() {
		return mVelocityX;
	}

	public float getVelocityY() {
		return mVelocityY;
	}

	public void setVelocityY(float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	/**
	 * Only velocity is applied in this stub; AndEngine's handler also applies acceleration and
	 * angular velocity, and can be disabled.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mVelocityX != 0 || mVelocityY != 0) {
			mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		mVelocityX = 0;
		mVelocityY = 0;
	}
}
