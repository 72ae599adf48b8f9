// Stand-in for AndEngine's Text (not the real engine): keeps its text and takes its size from the font; nothing is drawn.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends RectangularShape {
	protected final Font mFont;
	protected final HorizontalAlign mHorizontalAlign;
	protected String mText;

	public Text(float pX, float pY, Font pFont, String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	public Text(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mHorizontalAlign = pHorizontalAlign;
		updateText(pText);
		mRotationCenterX = mScaleCenterX = mWidth / 2;
		mRotationCenterY = mScaleCenterY = mHeight / 2;
	}

	// Width of the widest line, height of all the lines.
	protected void updateText(String pText) {
		mText = pText;
		String[] lines = pText.split("\n", -1);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, mFont.getStringWidth(line));
		}
		mWidth = width;
		mHeight = lines.length * mFont.getLineHeight();
	}
}
