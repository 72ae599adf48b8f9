// Stand-in for AndEngine's IAudioManager (not the real engine): a master volume over audio entities.
package org.anddev.andengine.audio;

public interface IAudioManager<T extends IAudioEntity> {
	float getMasterVolume();
	void setMasterVolume(float pMasterVolume);
}
