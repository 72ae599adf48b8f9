// Stand-in for AndEngine's Music (not the real engine): an audio entity made by MusicFactory; it plays nothing.
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	Music() {
	}
}
