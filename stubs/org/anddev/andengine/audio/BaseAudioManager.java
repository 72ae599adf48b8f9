// Stand-in for AndEngine's BaseAudioManager (not the real engine): keeps its entities and a master volume (default 1).
package org.anddev.andengine.audio;

import java.util.ArrayList;

public abstract class BaseAudioManager<T extends IAudioEntity> implements IAudioManager<T> {
	private final ArrayList<T> mAudioEntities = new ArrayList<T>();
	private float mMasterVolume = 1.0f;

	public boolean add(T pAudioEntity) {
		return this.mAudioEntities.add(pAudioEntity);
	}

	@Override
	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	@Override
	public void setMasterVolume(float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}
}
