/*
 * Android activity that keeps one ZalvovanS session object and one InAppPurchase object for the
 * game. onCreate builds the session first: it hands the session this activity, passes it to the
 * base class through SetZalvovanS, and opens it with CreateSession. Only after that does it create
 * billing. Each lifecycle override calls the superclass first and then forwards the same event to
 * _zalvovanS. The game reads all results from the public fields below, which start as null, empty
 * or 0 until a call fills them.
 */
package com.zalvovan.nemous;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zalvovan.nemous.basegameutils.BaseGameActivityForZalvovanS;

import java.util.ArrayList;
import java.util.List;

import net.zalvovan.m.billing.raven.refer.IAPSku;

/**
 * The game's activity. ZalvovanS and InAppPurchase hand every result to the game through
 * sharedInstance; each call keeps what it hands over in the public field named after it (the last
 * value, or a list for the add calls), which is what the game reads.
 */
public class DropBlock extends BaseGameActivityForZalvovanS {

	public static DropBlock sharedInstance;

	/**
	 * Static, unlike the other results, so they outlive the activity and are shared by every
	 * DropBlock; SessionTest sets both to null before each launch for that reason.
	 */
	public static String facebookChannelID;
	public static String googlePlusChannelID;

	public ZalvovanS _zalvovanS;
	public InAppPurchase _inAppPurchase;

	public String playerID;
	/**
	 * Boxed Booleans, so null means no result has arrived yet; the tests rely on that null before
	 * the first call.
	 */
	public Boolean loginResult;
	public String gameToken;
	public String region;
	public String appVersion;
	public String startGame;
	public String facebookConnectOption;
	/**
	 * A pair of channel name and success flag, in that order, e.g. { "GooglePlus", true }.
	 */
	public Object[] disconnectResult;
	public Boolean playMenu;
	public Boolean facebookMenu;
	public Boolean facebookConnectResult;
	public Boolean facebookConnectPopup;
	public Boolean googlePlusConnectResult;
	public Boolean usePushNotification;
	public Boolean setUsePushNotificationResult;
	/**
	 * A count rather than a flag, so repeated rewards stay visible; it starts at 0.
	 */
	public int reviewRewarded;
	/**
	 * Five entries in this order: player ID, name, small image URL, large image URL, Facebook ID.
	 */
	public String[] myProfile;
	/**
	 * These lists are final and are only appended to; nothing in this class clears them, so the
	 * reader must clear them before asking again, as FacebookTest does.
	 */
	public final List<String[]> friendProfiles = new ArrayList<>();
	public final List<String[]> inviterProfiles = new ArrayList<>();
	public final List<String> invitedFriends = new ArrayList<>();
	public List<IAPSku> skuList;
	/**
	 * Market type, verify data, remain flag and the market's transaction ID, in that order; e.g. {
	 * 1, "[...]", false, "GPA.42" } in BillingTest.
	 */
	public Object[] requestVerify;
	/**
	 * An Integer rather than an int, so null means no failure has been reported.
	 */
	public Integer verifyFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so any code run by the superclass's onCreate already finds
		// this activity; each new DropBlock replaces it.
		sharedInstance = this;
		super.onCreate(savedInstanceState);
		// Logging is configured before ZalvovanS and InAppPurchase are built, so anything they log
		// during start-up already follows the debug setting.
		NemousLog.getInstance().configure(BuildConfig.DEBUG);

		_zalvovanS = new ZalvovanS();
		_zalvovanS.SetContext(this);
		SetZalvovanS(_zalvovanS);
		// CreateSession runs only after SetContext and SetZalvovanS, so the session starts with
		// its context and owner in place.
		_zalvovanS.CreateSession();

		_inAppPurchase = new InAppPurchase();
		_inAppPurchase.CreateIAP();
	}

	@Override
	protected void onResume() {
		super.onResume();
		_zalvovanS.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		_zalvovanS.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		_zalvovanS.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		_zalvovanS.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Every request and response code is forwarded unfiltered.
		_zalvovanS.onActivityResult(requestCode, responseCode, intent);
	}

	/**
	 * Looks up versionName for this app's own package. If the lookup throws, appVersion keeps its
	 * earlier value (null at first) and only a stack trace is printed; SessionTest expects "1.0"
	 * after sign-in.
	 */
	public void SettingAppVersion() {
		try {
			appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * SessionTest expects this to hold the signed-in player, or the older linked player after
	 * selectFacebookConnectOption(2).
	 */
	public void start_game(String playerID) {
		startGame = playerID;
	}

	/**
	 * Static, so code without the activity at hand can write the channel IDs.
	 */
	public static void setFacebookChannelID(String channelID) {
		facebookChannelID = channelID;
	}

	public static void setGooglePlusChannelID(String channelID) {
		googlePlusChannelID = channelID;
	}

	/**
	 * Instance wrappers for the static setters, so channel IDs reach the game through
	 * sharedInstance like every other result.
	 */
	public void threadsafe_setFacebookChannelID(String channelID) {
		setFacebookChannelID(channelID);
	}

	public void threadsafe_setGooglePlusChannelID(String channelID) {
		setGooglePlusChannelID(channelID);
	}

	public void threadsafe_setPlayerID(String playerID) {
		this.playerID = playerID;
	}

	public void threadsafe_setLoginResult(boolean result) {
		loginResult = result;
	}

	public void threadsafe_setGameToken(String gameToken) {
		this.gameToken = gameToken;
	}

	public void threadsafe_setRegion(String region) {
		this.region = region;
	}

	/**
	 * Holds the player ID of the account already linked to Facebook; after a reset and a fresh
	 * sign-in, SessionTest expects the earlier player here.
	 */
	public void threadsafe_showFacebookConnectOption(String playerID) {
		facebookConnectOption = playerID;
	}

	public void threadsafe_setDisconnectResult(String channel, boolean result) {
		disconnectResult = new Object[] { channel, result };
	}

	public void threadsafe_showPlayMenu(boolean show) {
		playMenu = show;
	}

	public void threadsafe_showFacebookMenu(boolean show) {
		facebookMenu = show;
	}

	public void threadsafe_setFacebookConnectResult(boolean result) {
		facebookConnectResult = result;
	}

	public void threadsafe_showFacebookConnectPopup(boolean show) {
		facebookConnectPopup = show;
	}

	public void threadsafe_setGooglePlusConnectResult(boolean result) {
		googlePlusConnectResult = result;
	}

	/**
	 * Stores the setting as read back, while setUsePushNotificationResult below holds whether a
	 * write succeeded.
	 */
	public void threadsafe_getUsePushNotification(boolean use) {
		usePushNotification = use;
	}

	public void threadsafe_setUsePushNotification(boolean result) {
		setUsePushNotificationResult = result;
	}

	public void threadsafe_reviewRewarded() {
		reviewRewarded++;
	}

	public void threadsafe_setMyProfile(String playerID, String name, String imageURL, String largeImageURL, String facebookID) {
		myProfile = new String[] { playerID, name, imageURL, largeImageURL, facebookID };
	}

	/**
	 * Same five-entry layout as myProfile; FacebookTest expects entry 3, the large image URL, to
	 * contain the Facebook ID.
	 */
	public void threadsafe_addFriendProfile(String playerID, String name, String imageURL, String largeImageURL, String facebookID) {
		friendProfiles.add(new String[] { playerID, name, imageURL, largeImageURL, facebookID });
	}

	public void threadsafe_addInviterProfile(String playerID, String name, String imageURL, String largeImageURL, String facebookID) {
		inviterProfiles.add(new String[] { playerID, name, imageURL, largeImageURL, facebookID });
	}

	/**
	 * Appends one Facebook ID per call, so the list's size is the invite count.
	 */
	public void threadsafe_addInviteFriendCount(String facebookID) {
		invitedFriends.add(facebookID);
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show here.
	 */
	public void threadsafe_setSKUList(List<IAPSku> skuList) {
		this.skuList = skuList;
	}

	public void threadsafe_requestVerify(int marketType, String verifyData, boolean remain, String transactionIdOnMarket) {
		requestVerify = new Object[] { marketType, verifyData, remain, transactionIdOnMarket };
	}

	public void threadsafe_verifyFailed(int responseCode) {
		verifyFailed = responseCode;
	}
}
