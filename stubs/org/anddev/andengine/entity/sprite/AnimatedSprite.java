// Stand-in for AndEngine's AnimatedSprite (not the real engine): steps through tiles by elapsed time, once, a number of times or endlessly.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.constants.TimeConstants;

public class AnimatedSprite extends TiledSprite implements TimeConstants {
	private static final int LOOP_CONTINUOUS = -1;

	protected boolean mAnimationRunning;
	protected long[] mFrameDurations;
	protected long mAnimationDuration;
	protected int mFirstTileIndex;
	protected int mCurrentFrame;
	protected int mLoopCount;
	protected float mAnimationProgress; // ms into the current frame (a frame ends within 1 us of its time)

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public AnimatedSprite(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public AnimatedSprite animate(long pFrameDurationEach) {
		return animate(pFrameDurationEach, true);
	}

	public AnimatedSprite animate(long pFrameDurationEach, boolean pLoop) {
		return animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0);
	}

	// pLoopCount: extra passes after the first; -1 is endless.
	public AnimatedSprite animate(long pFrameDurationEach, int pLoopCount) {
		long[] durations = new long[((TiledTextureRegion) mTextureRegion).getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		return start(durations, 0, pLoopCount);
	}

	public AnimatedSprite animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		if (pLastTileIndex <= pFirstTileIndex || pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("pFrameDurations must have one duration for each tile from pFirstTileIndex to pLastTileIndex!");
		}
		return start(pFrameDurations.clone(), pFirstTileIndex, pLoop ? LOOP_CONTINUOUS : 0);
	}

	private AnimatedSprite start(long[] pFrameDurations, int pFirstTileIndex, int pLoopCount) {
		mFrameDurations = pFrameDurations;
		mAnimationDuration = 0;
		for (long duration : pFrameDurations) {
			mAnimationDuration += duration;
		}
		mFirstTileIndex = pFirstTileIndex;
		mLoopCount = pLoopCount;
		mCurrentFrame = 0;
		mAnimationProgress = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
		return this;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public void stopAnimation(int pTileIndex) {
		mAnimationRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	// Advances by the elapsed ms, carrying what is left into the next frame; a run that ends stays on its last tile.
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning || mAnimationDuration <= 0) {
			return;
		}
		mAnimationProgress += pSecondsElapsed * MILLISECONDSPERSECOND;
		while (mAnimationRunning && mAnimationProgress >= mFrameDurations[mCurrentFrame] - 0.001f) {
			mAnimationProgress -= mFrameDurations[mCurrentFrame];
			if (mCurrentFrame < mFrameDurations.length - 1) {
				mCurrentFrame++;
			} else if (mLoopCount == 0) {
				// A finished run only clears the running flag, with no listener to notify, unlike
				// AndEngine, whose animate overloads can take an IAnimationListener that is told
				// when the animation ends.
				mAnimationRunning = false;
				mAnimationProgress = 0;
				break;
			} else {
				if (mLoopCount > 0) {
					mLoopCount--;
				}
				mCurrentFrame = 0;
			}
			setCurrentTileIndex(mFirstTileIndex + mCurrentFrame);
		}
	}
}
