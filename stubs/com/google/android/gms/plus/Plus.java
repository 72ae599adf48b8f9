// Stand-in for Google+ Plus (not the real SDK): only the API token.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;

public final class Plus {

	public static final Api API = new Api("Plus.API");

	private Plus() {
	}
}
