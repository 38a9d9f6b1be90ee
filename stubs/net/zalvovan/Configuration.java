/*
 * Stand-in for the maker's platform SDK: keeps the context (the game's activity) that the other
 * stand-ins use, and the zone.
 */
package net.zalvovan;

import android.content.Context;

public class Configuration {

	private static Context context;
	private static String zone;

	public static void setContext(Context context) {
		Configuration.context = context;
	}

	public static Context getContext() {
		return context;
	}

	public static void setZone(String zone) {
		Configuration.zone = zone;
	}
}
