// Stand-in for AndEngine's ITextureAtlas (not the real engine): a texture that places sources at a position.
package org.anddev.andengine.opengl.texture.atlas;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;

public interface ITextureAtlas<T extends ITextureAtlasSource> extends ITexture {
	void addTextureAtlasSource(T pTextureAtlasSource, int pTexturePositionX, int pTexturePositionY) throws IllegalArgumentException;
}
