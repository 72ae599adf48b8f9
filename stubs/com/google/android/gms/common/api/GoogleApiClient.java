// Stand-in for Google Play services' GoogleApiClient (not the real SDK): connects only when a test has set a player.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	private static volatile Player sPlayer;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<ConnectionCallbacks> mCallbacks;
	private final List<OnConnectionFailedListener> mFailedListeners;
	private Player mPlayer;
	private boolean mConnecting;

	private GoogleApiClient(Builder builder) {
		mCallbacks = builder.mCallbacks;
		mFailedListeners = builder.mFailedListeners;
	}

	/** The account that later connects sign in as; null makes them fail with SIGN_IN_REQUIRED. */
	public static void setPlayer(Player player) {
		sPlayer = player;
	}

	/** Reports on the main thread; a disconnect before then cancels it. */
	public void connect() {
		if (mPlayer != null || mConnecting) {
			return;
		}
		mConnecting = true;
		final Player player = sPlayer;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!mConnecting) {
					return;
				}
				mConnecting = false;
				if (player != null) {
					mPlayer = player;
					for (ConnectionCallbacks callbacks : mCallbacks) {
						callbacks.onConnected(null);
					}
				} else {
					ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
					for (OnConnectionFailedListener listener : mFailedListeners) {
						listener.onConnectionFailed(result);
					}
				}
			}
		});
	}

	public void disconnect() {
		mConnecting = false;
		mPlayer = null;
	}

	public boolean isConnected() {
		return mPlayer != null;
	}

	/** The signed-in player, or null; read by the Games stand-in. */
	public Player getPlayer() {
		return mPlayer;
	}

	public static class Builder {

		private final List<ConnectionCallbacks> mCallbacks = new ArrayList<ConnectionCallbacks>();
		private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<OnConnectionFailedListener>();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			mCallbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			mFailedListeners.add(listener);
			return this;
		}

		/**
		 * Ignored in this stub, like addScope; the real builder keeps the API, and its build
		 * throws when none was added.
		 */
		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}

	/**
	 * Nothing in this stub calls onConnectionSuspended; the real client calls it when its
	 * connection to the service drops.
	 */
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
