// Stand-in for AndEngine's BaseTextureRegion (not the real engine): a rectangle on a texture.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public abstract class BaseTextureRegion {
	private final ITexture mTexture;
	private int mX;
	private int mY;
	private int mWidth;
	private int mHeight;

	public BaseTextureRegion(ITexture pTexture, int pX, int pY, int pWidth, int pHeight) {
		this.mTexture = pTexture;
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	/**
	 * These setters only store the value, while AndEngine's also refresh the region's
	 * texture-coordinate buffer.
	 */
	public void setWidth(int pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(int pHeight) {
		this.mHeight = pHeight;
	}

	public void setTexturePosition(int pX, int pY) {
		this.mX = pX;
		this.mY = pY;
	}
}
