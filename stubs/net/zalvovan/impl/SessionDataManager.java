/*
 * Stand-in for the maker's platform SDK: the channel accounts (ID and token) stored on the device,
 * kept in the app's SharedPreferences. A null value removes the entry.
 */
package net.zalvovan.impl;

import android.content.Context;
import android.content.SharedPreferences;

import net.zalvovan.Channel;

public class SessionDataManager {

	public static final String PREFERENCES = "zalvovan_session";

	public static void setChannelID(Context context, Channel channel, String channelID) {
		put(context, "channelID." + channel.name(), channelID);
	}

	public static void setChannelToken(Context context, Channel channel, String channelToken) {
		put(context, "channelToken." + channel.name(), channelToken);
	}

	public static String getChannelID(Context context, Channel channel) {
		return preferences(context).getString("channelID." + channel.name(), null);
	}

	public static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	private static void put(Context context, String key, String value) {
		SharedPreferences.Editor editor = preferences(context).edit();
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, value);
		}
		editor.commit();
	}
}
