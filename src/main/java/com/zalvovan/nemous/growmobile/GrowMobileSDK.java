/*
 * Writes error messages to Android's log under the tag GrowMobile.
 */
package com.zalvovan.nemous.growmobile;

import android.util.Log;

public class GrowMobileSDK {

	public static class GrowMobileLog {
		private static final String TAG = "GrowMobile";

		public static void e(String message) {
			Log.e(TAG, message);
		}
	}
}
