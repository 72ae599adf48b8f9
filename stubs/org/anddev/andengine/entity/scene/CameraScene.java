// Stand-in for AndEngine's CameraScene (not the real engine): a Scene that keeps its camera.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

/**
 * Touches stay in scene coordinates here; AndEngine converts them into the camera's.
 */
public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene(Camera pCamera) {
		mCamera = pCamera;
	}
}
