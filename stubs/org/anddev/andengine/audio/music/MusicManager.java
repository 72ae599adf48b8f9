// Stand-in for AndEngine's MusicManager (not the real engine): keeps the Music and the master volume.
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioManager;

public class MusicManager extends BaseAudioManager<Music> {
	public MusicManager() {
	}
}
