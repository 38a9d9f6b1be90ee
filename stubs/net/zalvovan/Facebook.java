/*
 * Stand-in for the maker's Facebook bridge. There is no Facebook here: the device's Facebook account
 * is read from facebook.json in the app's files directory,
 *   {"name": "...", "friends": [{"playerID": "...", "name": "...", "facebookID": "..."}], "inviters": [same]}
 * (no file: no name, no friends, no inviters), and a post is one line in Android's log. Every call
 * fails while the session has no Facebook channel ID.
 */
package net.zalvovan;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {

	public static final String ACCOUNT_FILE = "facebook.json";

	private static final String TAG = "Facebook";

	public interface RequestMyProfileListener {
		void onReceived(Result result, FacebookProfile facebookProfile);
	}

	public interface RequestFriendsListener {
		void onReceived(Result result, List<FacebookProfile> facebookProfileList);
	}

	public interface RequestInvitersListener {
		void onReceived(Result result, List<FacebookProfile> inviterFacebookProfileList);
	}

	public interface DeleteInvitersListener {
		void onDelete(Result result);
	}

	public interface InviteFriendsListener {
		void onInvite(Result result, List<String> invitedFacebookIDList);
	}

	public interface PostPhotoListener {
		void onPost(Result result);
	}

	public interface PostStatusUpdateListener {
		void onPost(Result result);
	}

	public static class FacebookProfile {
		private final String playerID;
		private final String name;
		private final String facebookID;

		FacebookProfile(String playerID, String name, String facebookID) {
			this.playerID = playerID;
			this.name = name;
			this.facebookID = facebookID;
		}

		public String getPlayerID() {
			return playerID;
		}

		public String getName() {
			return name;
		}

		public String getFacebookID() {
			return facebookID;
		}

		public String getProfileImageURL(boolean large) {
			return "https://graph.facebook.com/" + facebookID + "/picture?type=" + (large ? "large" : "small");
		}
	}

	public static void requestMyProfile(RequestMyProfileListener listener) {
		if (!connected()) {
			listener.onReceived(new Result(Result.FAILED), null);
			return;
		}
		Session session = Session.getInstance();
		FacebookProfile profile = new FacebookProfile(session.getPlayerID(), account().optString("name", null),
				session.getChannelID(Channel.Facebook));
		listener.onReceived(new Result(Result.SUCCESS), profile);
	}

	public static void requestFriends(RequestFriendsListener listener) {
		if (!connected()) {
			listener.onReceived(new Result(Result.FAILED), null);
			return;
		}
		listener.onReceived(new Result(Result.SUCCESS), profiles(account().optJSONArray("friends")));
	}

	public static void requestInviters(RequestInvitersListener listener) {
		if (!connected()) {
			listener.onReceived(new Result(Result.FAILED), null);
			return;
		}
		listener.onReceived(new Result(Result.SUCCESS), profiles(account().optJSONArray("inviters")));
	}

	/** Removes the inviters with these player IDs from the account file. */
	public static void deleteInviters(List<String> playerIDList, DeleteInvitersListener listener) {
		if (!connected()) {
			listener.onDelete(new Result(Result.FAILED));
			return;
		}
		JSONObject account = account();
		JSONArray inviters = account.optJSONArray("inviters");
		JSONArray kept = new JSONArray();
		for (int i = 0; inviters != null && i < inviters.length(); i++) {
			JSONObject inviter = inviters.optJSONObject(i);
			if (!playerIDList.contains(inviter.optString("playerID"))) {
				kept.put(inviter);
			}
		}
		try {
			account.put("inviters", kept);
			Files.write(accountFile().toPath(), account.toString().getBytes(StandardCharsets.UTF_8));
			listener.onDelete(new Result(Result.SUCCESS));
		} catch (JSONException | IOException e) {
			Log.e(TAG, "deleteInviters", e);
			listener.onDelete(new Result(Result.FAILED));
		}
	}

	/** Invites every friend and answers their Facebook IDs. */
	public static void inviteFriends(String message, String title, InviteFriendsListener listener) {
		if (!connected()) {
			listener.onInvite(new Result(Result.FAILED), null);
			return;
		}
		List<String> invited = new ArrayList<>();
		for (FacebookProfile friend : profiles(account().optJSONArray("friends"))) {
			Log.i(TAG, "invite " + friend.getFacebookID() + ": " + title + " - " + message);
			invited.add(friend.getFacebookID());
		}
		listener.onInvite(new Result(Result.SUCCESS), invited);
	}

	public static void postPhoto(String message, Bitmap image, PostPhotoListener listener) {
		if (!connected() || image == null) {
			listener.onPost(new Result(Result.FAILED));
			return;
		}
		Log.i(TAG, "post photo " + image.getWidth() + "x" + image.getHeight() + ": " + message);
		listener.onPost(new Result(Result.SUCCESS));
	}

	public static void postStatusUpdate(String message, String name, String pictureURL, String link, String caption,
			String description, PostStatusUpdateListener listener) {
		if (!connected()) {
			listener.onPost(new Result(Result.FAILED));
			return;
		}
		Log.i(TAG, "post status " + message + " | " + name + " | " + pictureURL + " | " + link + " | " + caption + " | " + description);
		listener.onPost(new Result(Result.SUCCESS));
	}

	private static boolean connected() {
		return Session.getInstance() != null && Session.getInstance().getChannelID(Channel.Facebook) != null;
	}

	private static File accountFile() {
		return new File(Configuration.getContext().getFilesDir(), ACCOUNT_FILE);
	}

	/** The account file's content; an empty account when there is no file. */
	private static JSONObject account() {
		File file = accountFile();
		if (!file.exists()) {
			return new JSONObject();
		}
		try {
			return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (JSONException | IOException e) {
			Log.e(TAG, "cannot read " + file, e);
			return new JSONObject();
		}
	}

	private static List<FacebookProfile> profiles(JSONArray array) {
		List<FacebookProfile> profiles = new ArrayList<>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject entry = array.optJSONObject(i);
			profiles.add(new FacebookProfile(entry.optString("playerID"), entry.optString("name"), entry.optString("facebookID")));
		}
		return profiles;
	}
}
