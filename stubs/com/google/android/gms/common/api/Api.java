// Stand-in for Google Play services' Api (not the real SDK): a named API token.
package com.google.android.gms.common.api;

public final class Api {

	private final String mName;

	public Api(String name) {
		mName = name;
	}
}
