/*
 * Lets an AndEngine menu scene treat a tiled sprite as a menu item. The menu reads the ID given at
 * construction to tell which item fired, and calls the select hooks to swap tiles.
 */
package com.telvinia.games;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

// A menu item on two tiles: tile 1 while selected.
public class MenuButtonItem extends TiledSprite implements IMenuItem {

	private final int mID;

	public MenuButtonItem(int pID, TiledTextureRegion pTiledTextureRegion) {
		super(0, 0, pTiledTextureRegion);
		mID = pID;
	}

	@Override
	public int getID() {
		return mID;
	}

	@Override
	public void onSelected() {
		setCurrentTileIndex(1);
	}

	@Override
	public void onUnselected() {
		// Tile 0 is the resting look, restored when the selection moves away.
		setCurrentTileIndex(0);
	}
}
