/*
 * Stand-in for the maker's platform SDK: the session (players, sign-in and channel links). There is
 * no server: the device's player and game token are kept in the app's SharedPreferences beside the
 * channel accounts that SessionDataManager stores, and a table "channel account -> player" in
 * SharedPreferences stands for the server's links. Every listener is answered at once.
 */
package net.zalvovan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.zalvovan.impl.SessionDataManager;

public class Session {

	/** Sign-in met a channel account of this device that is linked to another player. */
	public static final int CHANNEL_LINKED_ON_SIGN_IN = 327681;
	/** The channel account to connect is linked to another player. */
	public static final int CHANNEL_LINKED_ON_CONNECT = 327683;

	private static final String TAG = "Session";
	private static final String LINKS = "zalvovan_server_links";

	private static Session instance;

	private final Context context;

	public interface SignInListener {
		void onSignIn(Result result, List<ChannelConnectOption> channelConnectOptionList);
	}

	public interface ConnectToChannelListener {
		void onConnect(Result result, List<ChannelConnectOption> channelConnectOptionList);
	}

	public interface SelectChannelConnectOptionListener {
		void onSelect(Result result);
	}

	public interface DisconnectFromChannelListener {
		void onDisconnect(Result result);
	}

	/** A player that a channel account may be linked to; the player ID is null for "no player". */
	public static class ChannelConnectOption {
		private final Channel channel;
		private final String channelID;
		private final String playerID;

		ChannelConnectOption(Channel channel, String channelID, String playerID) {
			this.channel = channel;
			this.channelID = channelID;
			this.playerID = playerID;
		}

		public String getPlayerID() {
			return playerID;
		}
	}

	private Session(Context context) {
		this.context = context;
	}

	/** Loads the device's player, or makes one when there is none. */
	public static boolean createSession(Activity activity) {
		instance = new Session(activity.getApplicationContext());
		GooglePlus.client = new GoogleApiClient(activity);
		if (instance.getPlayerID() == null) {
			instance.put("playerID", newID());
		}
		return true;
	}

	public static Session getInstance() {
		return instance;
	}

	public void signIn(SignInListener listener) {
		if (getPlayerID() == null) {
			put("playerID", newID());
		}
		put("gameToken", newID());
		for (Channel channel : Channel.values()) {
			String channelID = getChannelID(channel);
			String linkedPlayerID = channelID == null ? null : linkedPlayerID(channel, channelID);
			if (linkedPlayerID != null && !linkedPlayerID.equals(getPlayerID())) {
				listener.onSignIn(new Result(CHANNEL_LINKED_ON_SIGN_IN), options(channel, channelID, linkedPlayerID));
				return;
			}
		}
		for (Channel channel : Channel.values()) {
			String channelID = getChannelID(channel);
			if (channelID != null) {
				link(channel, channelID);
			}
		}
		listener.onSignIn(new Result(Result.SUCCESS), new ArrayList<ChannelConnectOption>());
	}

	/** Connects the account stored for the channel, or a new one. */
	public void connectToChannel(Channel channel, ConnectToChannelListener listener) {
		String channelID = getChannelID(channel);
		if (channelID == null) {
			channelID = newID();
		}
		String linkedPlayerID = linkedPlayerID(channel, channelID);
		if (linkedPlayerID == null || linkedPlayerID.equals(getPlayerID())) {
			link(channel, channelID);
			listener.onConnect(new Result(Result.SUCCESS), new ArrayList<ChannelConnectOption>());
		} else {
			listener.onConnect(new Result(CHANNEL_LINKED_ON_CONNECT), options(channel, channelID, linkedPlayerID));
		}
	}

	/** The option's player becomes the device's player, linked to the option's account. */
	public void selectChannelConnectOption(ChannelConnectOption option, SelectChannelConnectOptionListener listener) {
		if (option.playerID == null) {
			listener.onSelect(new Result(Result.FAILED));
			return;
		}
		put("playerID", option.playerID);
		link(option.channel, option.channelID);
		listener.onSelect(new Result(Result.SUCCESS));
	}

	public void disconnectFromChannel(Channel channel, DisconnectFromChannelListener listener) {
		String channelID = getChannelID(channel);
		if (channelID == null) {
			listener.onDisconnect(new Result(Result.FAILED));
			return;
		}
		links().edit().remove(channel + ":" + channelID).commit();
		SessionDataManager.setChannelID(context, channel, null);
		SessionDataManager.setChannelToken(context, channel, null);
		listener.onDisconnect(new Result(Result.SUCCESS));
	}

	/** Forgets the player and the token; the channel accounts stored on the device stay. */
	public void resetSession() {
		SessionDataManager.preferences(context).edit().remove("playerID").remove("gameToken").commit();
	}

	public String getChannelID(Channel channel) {
		return SessionDataManager.getChannelID(context, channel);
	}

	public String getPlayerID() {
		return SessionDataManager.preferences(context).getString("playerID", null);
	}

	public String getGameToken() {
		return SessionDataManager.preferences(context).getString("gameToken", null);
	}

	public String getRegion() {
		return Locale.getDefault().getCountry();
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onStop() {
		Log.i(TAG, "onStop");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	/** [0] no player, [1] this device's player, [2] the player the account is linked to. */
	private List<ChannelConnectOption> options(Channel channel, String channelID, String linkedPlayerID) {
		List<ChannelConnectOption> options = new ArrayList<>();
		options.add(new ChannelConnectOption(channel, channelID, null));
		options.add(new ChannelConnectOption(channel, channelID, getPlayerID()));
		options.add(new ChannelConnectOption(channel, channelID, linkedPlayerID));
		return options;
	}

	private String linkedPlayerID(Channel channel, String channelID) {
		return links().getString(channel + ":" + channelID, null);
	}

	/** Links the account to the device's player and stores it on the device. */
	private void link(Channel channel, String channelID) {
		links().edit().putString(channel + ":" + channelID, getPlayerID()).commit();
		SessionDataManager.setChannelID(context, channel, channelID);
		if (Channel.GooglePlus.equals(channel)) {
			GooglePlus.client.connect();
		}
	}

	/** The table "channel account -> player" that stands for the server's links. */
	private SharedPreferences links() {
		return context.getSharedPreferences(LINKS, Context.MODE_PRIVATE);
	}

	private void put(String key, String value) {
		SessionDataManager.preferences(context).edit().putString(key, value).commit();
	}

	/** 32 hex digits. */
	private static String newID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
