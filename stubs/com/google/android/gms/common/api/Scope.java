// Stand-in for Google Play services' Scope (not the real SDK): a scope URI.
package com.google.android.gms.common.api;

public final class Scope {

	private final String mUri;

	public Scope(String uri) {
		mUri = uri;
	}
}
