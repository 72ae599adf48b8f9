// Stand-in for AndEngine's BitmapTextureAtlas (not the real engine): a power-of-two atlas that checks that sources fit.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;

public class BitmapTextureAtlas extends Texture implements ITextureAtlas<IBitmapTextureAtlasSource> {
	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) throws IllegalArgumentException {
		this(pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	/**
	 * The format is accepted but not kept in this stub.
	 */
	public BitmapTextureAtlas(int pWidth, int pHeight, BitmapTextureFormat pBitmapTextureFormat, TextureOptions pTextureOptions) throws IllegalArgumentException {
		super(pTextureOptions);
		if (!isPowerOfTwo(pWidth) || !isPowerOfTwo(pHeight)) {
			throw new IllegalArgumentException("Not powers of two: " + pWidth + "x" + pHeight);
		}
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	private static boolean isPowerOfTwo(int pValue) {
		return pValue > 0 && (pValue & (pValue - 1)) == 0;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pX, int pY) throws IllegalArgumentException {
		// Only checks the bounds; unlike AndEngine, the source is not stored, so nothing is later
		// loaded into the texture.
		if (pX < 0 || pY < 0 || pX + pSource.getWidth() > this.mWidth || pY + pSource.getHeight() > this.mHeight) {
			throw new IllegalArgumentException("Source does not fit at " + pX + "," + pY);
		}
	}
}
