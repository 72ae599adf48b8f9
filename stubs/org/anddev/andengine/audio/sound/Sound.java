// Stand-in for AndEngine's Sound (not the real engine): an audio entity made by SoundFactory; it plays nothing.
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	Sound() {
	}
}
