// Stand-in for AndEngine's BaseAudioEntity (not the real engine): plain playing/looping state; no sound is made.
package org.anddev.andengine.audio;

public abstract class BaseAudioEntity implements IAudioEntity {
	private boolean mPlaying;
	private boolean mLooping;

	@Override
	public void play() {
		this.mPlaying = true;
	}

	@Override
	public void pause() {
		this.mPlaying = false;
	}

	@Override
	public void stop() {
		this.mPlaying = false;
	}

	@Override
	public void setLooping(boolean pLooping) {
		this.mLooping = pLooping;
	}
}
