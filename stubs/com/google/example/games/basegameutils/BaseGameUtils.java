// Stand-in for Google's BaseGameUtils sample helper (not the real sample): with no resolution, shows the error in a dialog.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class BaseGameUtils {

	private BaseGameUtils() {
	}

	/** The stand-in's results never have a resolution: shows the fallback text and returns false. */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		showAlert(activity, fallbackErrorMessage);
		return false;
	}

	/**
	 * actResp is ignored; the real helper picks its message by it.
	 */
	public static void showActivityResultError(Activity activity, int requestCode, int actResp,
			int errorDescriptionResId) {
		showAlert(activity, activity.getString(errorDescriptionResId));
	}

	private static void showAlert(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).show();
	}
}
