// Stand-in for Google Cloud Messaging (not the real SDK): register issues a fresh token each time.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	private static final GoogleCloudMessaging sInstance = new GoogleCloudMessaging();

	private GoogleCloudMessaging() {
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return sInstance;
	}

	public String register(String... senderIds) throws IOException {
		return UUID.randomUUID().toString();
	}
}
