// Stand-in for Google Mobile Ads' AdListener (not the real SDK): only the close callback.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
