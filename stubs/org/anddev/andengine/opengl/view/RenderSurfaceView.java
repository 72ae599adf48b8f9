// Stand-in for AndEngine's RenderSurfaceView (not the real engine): a plain View that hands its touches to the Engine; it draws nothing.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	/**
	 * Only stores the Engine, whereas AndEngine's GLSurfaceView-based view also wraps it in a
	 * renderer that draws each frame.
	 */
	public void setRenderer(Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		IResolutionPolicy policy = (this.mEngine == null) ? null : this.mEngine.getEngineOptions().getResolutionPolicy();
		if (policy == null) {
			super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
		} else {
			policy.onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
		}
	}

	public void setMeasuredDimensionProxy(int pMeasuredWidth, int pMeasuredHeight) {
		this.setMeasuredDimension(pMeasuredWidth, pMeasuredHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (this.mEngine == null) {
			return super.onTouchEvent(pEvent);
		}
		this.mEngine.onTouch(this, pEvent);
		return true;
	}
}
