// Stand-in for AndEngine's BaseAudioManager (not the real engine): keeps a master volume (default 1).
package org.anddev.andengine.audio;

public abstract class BaseAudioManager<T extends IAudioEntity> implements IAudioManager<T> {
	private float mMasterVolume = 1.0f;

	@Override
	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	@Override
	public void setMasterVolume(float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}
}
