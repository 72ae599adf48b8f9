// Stand-in for AndEngine's Texture (not the real engine): options and a loaded flag that the TextureManager sets.
package org.anddev.andengine.opengl.texture;

public abstract class Texture implements ITexture {
	private final TextureOptions mTextureOptions;
	private boolean mLoadedToHardware;

	protected Texture(TextureOptions pTextureOptions) {
		this.mTextureOptions = pTextureOptions;
	}

	@Override
	public boolean isLoadedToHardware() {
		return this.mLoadedToHardware;
	}

	void setLoadedToHardware(boolean pLoadedToHardware) {
		this.mLoadedToHardware = pLoadedToHardware;
	}
}
