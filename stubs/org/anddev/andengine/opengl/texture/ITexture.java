// Stand-in for AndEngine's ITexture (not the real engine): a texture's size and whether it has been loaded.
package org.anddev.andengine.opengl.texture;

public interface ITexture {
	int getWidth();
	int getHeight();
	boolean isLoadedToHardware();
}
