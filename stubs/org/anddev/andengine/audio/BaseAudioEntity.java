// Stand-in for AndEngine's BaseAudioEntity (not the real engine): plain playing/looping state; no sound is made.
package org.anddev.andengine.audio;

public abstract class BaseAudioEntity implements IAudioEntity {
	private final IAudioManager<? extends IAudioEntity> mAudioManager;
	private boolean mPlaying;
	private boolean mLooping;

	protected BaseAudioEntity(IAudioManager<? extends IAudioEntity> pAudioManager) {
		this.mAudioManager = pAudioManager;
	}

	protected IAudioManager<? extends IAudioEntity> getAudioManager() {
		return this.mAudioManager;
	}

	@Override
	public void play() {
		this.mPlaying = true;
	}

	@Override
	public void pause() {
		this.mPlaying = false;
	}

	@Override
	public void resume() {
		this.mPlaying = true;
	}

	@Override
	public void stop() {
		this.mPlaying = false;
	}

	@Override
	public void setLooping(boolean pLooping) {
		this.mLooping = pLooping;
	}

	@Override
	public void release() {
		this.mPlaying = false;
	}
}
