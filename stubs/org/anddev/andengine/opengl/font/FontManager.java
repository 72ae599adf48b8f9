// Stand-in for AndEngine's FontManager (not the real engine): keeps the fonts it is given.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Arrays;

public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFonts(Font... pFonts) {
		this.mFonts.addAll(Arrays.asList(pFonts));
	}
}
