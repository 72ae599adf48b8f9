// Stand-in for AndEngine's ChangeableText (not the real engine): a Text whose text can change, cut to its maximum length.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	protected final int mCharactersMaximum;

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
		super(pX, pY, pFont, pText.length() > pCharactersMaximum ? pText.substring(0, pCharactersMaximum) : pText);
		mCharactersMaximum = pCharactersMaximum;
	}

	public void setText(String pText) {
		updateText(pText.length() > mCharactersMaximum ? pText.substring(0, mCharactersMaximum) : pText);
	}
}
