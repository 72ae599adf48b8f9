// Stand-in for AndEngine's TextureManager (not the real engine): queued textures count as loaded from the next engine tick.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Arrays;

public class TextureManager {
	private final ArrayList<ITexture> mTexturesToBeLoaded = new ArrayList<ITexture>();

	public synchronized void loadTextures(ITexture... pTextures) {
		this.mTexturesToBeLoaded.addAll(Arrays.asList(pTextures));
	}

	public synchronized void updateTextures() {
		for (ITexture texture : this.mTexturesToBeLoaded) {
			if (texture instanceof Texture) {
				((Texture) texture).setLoadedToHardware(true);
			}
		}
		this.mTexturesToBeLoaded.clear();
	}
}
