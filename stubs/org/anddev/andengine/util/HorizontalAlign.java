// Stand-in for AndEngine's HorizontalAlign (not the real engine): text alignment names.
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
