// Stand-in for AndEngine's Debug (not the real engine): logs errors through android.util.Log.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	private static final String TAG = "AndEngine";

	public static void e(String pMessage, Throwable pThrowable) {
		Log.e(TAG, pMessage, pThrowable);
	}
}
