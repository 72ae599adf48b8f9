// Stand-in for AndEngine's Font (not the real engine): measures text; where Paint cannot (Robolectric), 0.6 x size a char.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.ITexture;

public class Font {
	private static final boolean PAINT_MEASURES = paintMeasures();

	private final float mSize;
	private final Paint mPaint = new Paint();

	public Font(ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		this.mSize = pSize;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	/**
	 * Returns the text size itself, whereas AndEngine works out the line height from the
	 * typeface's font metrics.
	 */
	public float getLineHeight() {
		return this.mSize;
	}

	public float getStringWidth(String pText) {
		return PAINT_MEASURES ? this.mPaint.measureText(pText) : pText.length() * this.mSize * 0.6f;
	}

	private static boolean paintMeasures() {
		Paint paint = new Paint();
		paint.setTextSize(10);
		float small = paint.measureText("M");
		paint.setTextSize(20);
		return small > 0 && paint.measureText("M") != small;
	}
}
