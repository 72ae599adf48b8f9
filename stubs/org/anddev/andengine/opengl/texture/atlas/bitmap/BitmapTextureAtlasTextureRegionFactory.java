// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (not the real engine): adds an asset image to an atlas and returns its region.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	/**
	 * Opens pAssetPath exactly as given, with no asset base path put in front as AndEngine's
	 * factory does.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext, pAssetPath);
		pAtlas.addTextureAtlasSource(source, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, source.getWidth(), source.getHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY, int pColumns, int pRows) {
		AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext, pAssetPath);
		pAtlas.addTextureAtlasSource(source, pX, pY);
		return new TiledTextureRegion(pAtlas, pX, pY, source.getWidth(), source.getHeight(), pColumns, pRows);
	}
}
