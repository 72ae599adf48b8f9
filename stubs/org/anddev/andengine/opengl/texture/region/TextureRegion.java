// Stand-in for AndEngine's TextureRegion (not the real engine): a single image on a texture.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TextureRegion extends BaseTextureRegion {
	public TextureRegion(ITexture pTexture, int pX, int pY, int pWidth, int pHeight) {
		super(pTexture, pX, pY, pWidth, pHeight);
	}
}
