package com.telvinia.games;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

// The batsman on the 8x8 sheet: tile 0 is the stance, tiles 56 to 63 the swing.
public class Batsman extends AnimatedSprite {

	/**
	 * Eight tiles at 40 ms each: the whole swing takes 320 ms, and the hitting frames 1 to 3 end
	 * at 160 ms.
	 */
	private static final long SWING_FRAME_DURATION = 40;

	// 1 ready, 2 swinging after a tap, 3 after contact
	public short state = 1;
	// The swing tile less 56, or -1 off the swing tiles
	public short battingFrame = -1;
	// The bat box for each swing frame: the backlift, the hitting frames 1 to 3 across the ball's
	// line in front of the batsman, each a little nearer the stumps as the ball comes on, then the
	// follow-through rising above it.
	public ArrayList<batObject> bat = new ArrayList<batObject>(Arrays.asList(
			new batObject(130, 270, -45), new batObject(250, 350, 45),
			new batObject(226, 350, 45), new batObject(200, 350, 45),
			new batObject(250, 330, 30), new batObject(240, 280, -10),
			new batObject(230, 260, -40), new batObject(210, 250, -70)));

	public Batsman(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	/**
	 * State 3 leaves the animation running. Only 1 and 2 change the tiles.
	 */
	public void setState(short pState) {
		state = pState;
		if (pState == 1) {
			stopAnimation(0);
		} else if (pState == 2) {
			// One duration per tile from 56 to 63, so the array length must match that range.
			long[] durations = new long[8];
			Arrays.fill(durations, SWING_FRAME_DURATION);
			// Not looped: the swing plays once and is held until state 1 stops it on tile 0.
			animate(durations, 56, 63, false);
		}
	}
}
