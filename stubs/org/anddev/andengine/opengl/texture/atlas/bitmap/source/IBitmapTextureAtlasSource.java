// Stand-in for AndEngine's IBitmapTextureAtlasSource (not the real engine): a bitmap source for a BitmapTextureAtlas.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;

public interface IBitmapTextureAtlasSource extends ITextureAtlasSource {
}
