// Stand-in for Google Play services' GooglePlayServicesUtil (not the real SDK): the services are always present.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	public static boolean isUserRecoverableError(int errorCode) {
		// missing, update required, disabled, invalid
		return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
	}

	/**
	 * Ignores requestCode, which the real dialog passes on.
	 */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services error " + errorCode)
				.setPositiveButton("OK", null).create();
	}
}
