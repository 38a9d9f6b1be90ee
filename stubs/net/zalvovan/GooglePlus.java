/*
 * Stand-in for the maker's platform SDK: the app's one Google API client, made with the session.
 */
package net.zalvovan;

import com.google.android.gms.common.api.GoogleApiClient;

public class GooglePlus {

	static GoogleApiClient client;

	public static GoogleApiClient getGoogleAPIClient() {
		return client;
	}
}
