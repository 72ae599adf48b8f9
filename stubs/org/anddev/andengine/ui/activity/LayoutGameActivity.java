// Stand-in for AndEngine's LayoutGameActivity (not the real engine): sets the game's layout and gives its RenderSurfaceView the Engine.
package org.anddev.andengine.ui.activity;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		this.setContentView(this.getLayoutID());
		RenderSurfaceView renderSurfaceView = (RenderSurfaceView) this.findViewById(this.getRenderSurfaceViewID());
		renderSurfaceView.setRenderer(this.mEngine);
	}
}
