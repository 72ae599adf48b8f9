// Stand-in for Google Play services' ConnectionResult (not the real SDK): an error code that never has a resolution.
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;

	private final int mErrorCode;

	public ConnectionResult(int errorCode) {
		mErrorCode = errorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public boolean hasResolution() {
		return false;
	}

	@Override
	public String toString() {
		return "ConnectionResult{errorCode=" + mErrorCode + "}";
	}
}
