package com.telvinia.games;

import java.util.Random;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

// The ball: 1 waiting, 2 delivered, 3 struck, 4 bowled.
public class Ball extends Sprite {

	public short state = 1;
	private final Random mRandom = new Random();

	public Ball(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public void setState(short pState) {
		state = pState;
	}

	// Pace grows with the wickets of the mode. The drop over the run, vy / -vx, from 0.2 to 0.3,
	// pitches the ball before the batsman so that, unhit, it meets the stumps on most balls and
	// passes over them on the steepest.
	public deliveryObject getRandomDelivery(int wicketsMode) {
		// Mode 3 gives 440 to 559 px/s, since nextInt(120) adds 0 to 119.
		float speed = 380 + 20 * wicketsMode + mRandom.nextInt(120);
		float drop = 0.2f + 0.1f * mRandom.nextFloat();
		// For example, speed 500 and drop 0.25 give (-500, 125): leftward toward the batsman and
		// downward.
		return new deliveryObject(-speed, speed * drop);
	}
}
