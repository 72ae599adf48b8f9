// Stand-in for AndEngine's SoundManager (not the real engine): keeps the Sounds and the master volume.
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioManager;

public class SoundManager extends BaseAudioManager<Sound> {
	public SoundManager() {
	}

	/**
	 * Stream count ignored; AndEngine sizes its SoundPool by it.
	 */
	public SoundManager(int pMaxSimultaneousStreams) {
	}
}
