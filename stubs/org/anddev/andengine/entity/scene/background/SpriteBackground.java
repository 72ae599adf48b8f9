// Stand-in for AndEngine's SpriteBackground (not the real engine): a background made of one sprite, kept but not drawn.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.BaseSprite;

public class SpriteBackground implements IBackground {
	protected final BaseSprite mSprite;

	public SpriteBackground(BaseSprite pSprite) {
		mSprite = pSprite;
	}
}
