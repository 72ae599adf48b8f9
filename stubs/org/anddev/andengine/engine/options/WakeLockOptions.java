// Stand-in for AndEngine's WakeLockOptions (not the real engine): the names only; no wake lock is taken.
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	BRIGHT, SCREEN_BRIGHT, SCREEN_DIM, SCREEN_ON
}
