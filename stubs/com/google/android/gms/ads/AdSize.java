// Stand-in for Google Mobile Ads' AdSize (not the real SDK): a width and height in dp.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int mWidth;
	final int mHeight;

	public AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}
}
