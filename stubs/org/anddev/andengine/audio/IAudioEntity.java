// Stand-in for AndEngine's IAudioEntity (not the real engine): a sound or music that can be played and stopped.
package org.anddev.andengine.audio;

public interface IAudioEntity {
	void play();
	void pause();
	void stop();
	void setLooping(boolean pLooping);
}
