// Stand-in for AndEngine's IUpdateHandler (not the real engine): something run on each engine tick.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
	void reset();
}
