/*
 * Stand-in for Google Play services' Google+ API (not served on Maven Central).
 */
package com.google.android.gms.plus;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Plus {

	public static class AccountApi {
		/** The stand-in client picks no account, so there is none to clear; the call is logged. */
		public static void clearDefaultAccount(GoogleApiClient client) {
			Log.i("Plus", "clearDefaultAccount");
		}
	}
}
