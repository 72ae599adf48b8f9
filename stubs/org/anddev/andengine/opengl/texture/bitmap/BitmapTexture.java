// Stand-in for AndEngine's BitmapTexture (not the real engine): here only the holder of the BitmapTextureFormat names.
package org.anddev.andengine.opengl.texture.bitmap;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public abstract class BitmapTexture extends Texture {
	public static enum BitmapTextureFormat {
		RGBA_8888, RGB_565, RGBA_4444, A_8
	}

	protected BitmapTexture(TextureOptions pTextureOptions) {
		super(pTextureOptions);
	}
}
