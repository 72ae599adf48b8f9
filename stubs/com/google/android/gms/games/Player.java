// Stand-in for Google Play Games' Player (not the real SDK): an id, a display name and the account that signs in.
package com.google.android.gms.games;

public class Player {

	private final String mPlayerId;
	private final String mDisplayName;
	final String mAccountName;

	public Player(String playerId, String displayName, String accountName) {
		mPlayerId = playerId;
		mDisplayName = displayName;
		mAccountName = accountName;
	}

	public String getPlayerId() {
		return mPlayerId;
	}

	public String getDisplayName() {
		return mDisplayName;
	}
}
