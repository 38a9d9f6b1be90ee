/*
 * Stand-in for Google Play services' client (not served on Maven Central). There is no Google
 * server: connecting only marks the client connected.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

	private final Context context;
	private boolean connected;

	public GoogleApiClient(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		connected = false;
	}
}
