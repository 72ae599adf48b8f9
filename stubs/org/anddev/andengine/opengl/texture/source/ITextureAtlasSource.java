// Stand-in for AndEngine's ITextureAtlasSource (not the real engine): an image's size.
package org.anddev.andengine.opengl.texture.source;

public interface ITextureAtlasSource {
	int getWidth();
	int getHeight();
}
