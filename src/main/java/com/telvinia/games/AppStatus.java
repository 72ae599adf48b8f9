/*
 * Answers whether the device is online by asking the system ConnectivityManager for its active
 * network, and getInstance hands out one lazily created shared object.
 */
package com.telvinia.games;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Tells whether the device has a connected network.
public class AppStatus {

	private static AppStatus instance;

	public static AppStatus getInstance(Context context) {
		if (instance == null)
			instance = new AppStatus();
		return instance;
	}

	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline.
		return info != null && info.isConnected();
	}
}
