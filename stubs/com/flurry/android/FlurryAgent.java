// Stand-in for Flurry Analytics' FlurryAgent (not the real SDK): sends nothing; logs locally when logging is on.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	private static volatile boolean sLogEnabled;
	private static volatile boolean sLogEvents = true;
	private static volatile int sLogLevel = Log.WARN;

	private FlurryAgent() {
	}

	public static void setLogEnabled(boolean enabled) {
		sLogEnabled = enabled;
	}

	public static void setLogEvents(boolean logEvents) {
		sLogEvents = logEvents;
	}

	public static void setLogLevel(int level) {
		sLogLevel = level;
	}

	/**
	 * The context and key are ignored in this stub, unlike the Flurry SDK, which uses the key to
	 * tie reported data to an app.
	 */
	public static void init(Context context, String apiKey) {
		log("init");
	}

	public static void logEvent(String eventId) {
		if (sLogEvents) {
			log("event " + eventId);
		}
	}

	public static void onEvent(String eventId) {
		logEvent(eventId);
	}

	public static void onStartSession(Context context) {
		log("session start");
	}

	public static void onEndSession(Context context) {
		log("session end");
	}

	public static void onPageView() {
		log("page view");
	}

	private static void log(String message) {
		if (sLogEnabled) {
			Log.println(sLogLevel, TAG, message);
		}
	}
}
