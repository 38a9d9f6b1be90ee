/*
 * Connects a game activity to the net.zalvovan SDK for sign-in, channel linking, push, notice and
 * review views, Facebook social calls, Google+ disconnect and the store SKU list. Each result is
 * passed to the game through threadsafe_ setters on DropBlock.sharedInstance. SetContext stores
 * the context in Configuration, and CreateSession then builds the session, fills skuData_ and
 * requests the SKU list. signIn and connectToChannel store the latest ChannelConnectOption list.
 * selectFacebookConnectOption indexes that list and reads toConnectChannel to decide which
 * channel's result to report. requestInviters fills inviterPlayerIDList, which deleteInviters
 * later sends.
 */
package com.zalvovan.nemous;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.facebook.internal.LikeButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.zalvovan.Channel;
import net.zalvovan.Configuration;
import net.zalvovan.Facebook;
import net.zalvovan.GooglePlus;
import net.zalvovan.Log;
import net.zalvovan.Push;
import net.zalvovan.Result;
import net.zalvovan.Session;
import net.zalvovan.UiView;
import net.zalvovan.impl.SessionDataManager;
import net.zalvovan.m.billing.raven.listener.OnSkuListener;
import net.zalvovan.m.billing.raven.refer.IAP;
import net.zalvovan.m.billing.raven.refer.IAPResult;
import net.zalvovan.m.billing.raven.refer.IAPSku;
import net.zalvovan.m.billing.raven.refer.SkuData;
import net.zalvovan.m.billing.raven.refer.StoreType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the Session obtained by CreateSession. GetPlayerID, GetGameToken, signIn, resetSession,
 * isChannelConnected and getRegion dereference that field without a null check, so they need a
 * successful CreateSession first. The lifecycle forwarders check for null instead.
 */
public class ZalvovanS {

	/**
	 * Passed to the SkuData constructor as the game code when CreateSkuData builds the store
	 * request.
	 */
	public static final String GAME_CODE = "nemous";

	/**
	 * Assigned only when Session.createSession reports success; it stays null until then.
	 */
	public Session session;
	/**
	 * Set by connectToChannel before the request is sent. The selectFacebookConnectOption listener
	 * reads it to decide whether to report a Facebook or a Google+ result, so it holds the channel
	 * of the most recent connect attempt.
	 */
	public Channel toConnectChannel;
	/**
	 * Replaced on every connectToChannel callback and on sign-in result code 327681.
	 * selectFacebookConnectOption reads entries from whichever list was stored last.
	 */
	public List<Session.ChannelConnectOption> listChannelConnectOption;

	/**
	 * Used as the log tag only inside skuListener.
	 */
	final String TAG = "nemonamong";
	/**
	 * Holds null until CreateSkuData runs; requestSkuList passes this value straight to
	 * IAP.skuList.
	 */
	private SkuData skuData_;
	/**
	 * Cleared and refilled only by a successful requestInviters callback. deleteInviters sends
	 * whatever it holds, which is an empty list if no request has succeeded yet.
	 */
	private final List<String> inviterPlayerIDList = new ArrayList<>();

	
	// User Context를 Net Mbl에 설정하고 상태를 가져오는데 사용.
	public Context context;
	
    /**
     * The stored context is read later by initLikeButton and by disconnectToChannel for Google+.
     * While it is null, GooglePlusDisconnect returns without doing anything.
     */
    public void SetContext( Context context ) {
        // User Context를 Net Mbl에 설정
        this.context = context;
        
		Configuration.setContext(this.context);
    }
    
    /**
     * Reads straight from the session field, so it needs a session created by CreateSession.
     */
    public String GetPlayerID()
    {
    	return session.getPlayerID();
    }
    
    public String GetGameToken()
    {
    	return session.getGameToken();
    }
    
    /**
     * Targets Google Play with nation "us", language "en-us" and source "store". The store type is
     * given twice: as the enum name string to the constructor and as the enum through
     * setStoreType.
     */
    private void CreateSkuData() {
    	skuData_ = new SkuData(StoreType.GooglePlay.name(), GAME_CODE);
    	skuData_.setStoreType(StoreType.GooglePlay);
    	
    	skuData_.setNationCode("us");
    	skuData_.setLanguageCode("en-us");
    	skuData_.setSource("store");
    }
    
	/**
	 * On success the order matters: the session is fetched first, then skuData_ is built, and only
	 * then is the SKU list requested, because requestSkuList reads skuData_. If creation fails,
	 * nothing else runs and the session field keeps its previous value.
	 */
	public void CreateSession()
	{
		boolean isCreateSession = Session.createSession(DropBlock.sharedInstance);
		if(isCreateSession)
		{
	        // 초기화된 session을 얻습니다.
			session = Session.getInstance();
			
			CreateSkuData();
			requestSkuList();
			DropBlock.sharedInstance.threadsafe_setPlayerID(session.getPlayerID());
		}
	}
	
	public void ShowExitView() {
		// Opens the exit view with a null listener, so no close or result callback reaches the
		// game.
		UiView.showExitView(null);
	}
	
	/**
	 * This method and the four lifecycle forwarders below skip the call while session is null, so
	 * calling them before CreateSession has no effect.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// activity result 처리
        if (session != null) 
        {
            session.onActivityResult(requestCode, resultCode, data);
        }
	}
	
	public void onResume()
	{
		// onResume
        if (session != null) 
        {
            session.onResume();
        }
	}
	
	public void onPause()
	{
		// onPause
        if (session != null) 
        {
            session.onPause();
        }
	}
	
	public void onStop()
	{
		// onStop
        if (session != null) 
        {
            session.onStop();
        }
	}
	
	public void onDestroy()
	{
		 // onDestroy
        if (session != null)
        {
            session.onDestroy();
        }
	}

	/////////////////////////////////////////////////////////
	// [서버] signIn
	/////////////////////////////////////////////////////////
	public void signIn(final boolean first)
	{
		// The sign-in result leads to one of three outcomes: success, result code 327681 (which
		// offers a linked player choice), or failure. After any of them, known channel IDs are
		// pushed to the game.
		Session.SignInListener signInListener = new Session.SignInListener() {
            @Override
            public void onSignIn(Result result, List<Session.ChannelConnectOption> channelConnectOptionList) {
                
            	// On success the app version, login flag, player ID, game token and region are set
            	// before start_game, so the game has them when it starts.
            	if (result.isSuccess())
                {
            		// 로그인 성공
                	DropBlock.sharedInstance.SettingAppVersion();
                    
            		DropBlock.sharedInstance.threadsafe_setLoginResult(true);
            		DropBlock.sharedInstance.threadsafe_setPlayerID(GetPlayerID());
            		DropBlock.sharedInstance.threadsafe_setGameToken(GetGameToken());
            		DropBlock.sharedInstance.threadsafe_setRegion(getRegion());
            		DropBlock.sharedInstance.start_game(GetPlayerID());
                }
                else if(327681 == result.getCode()){
                	listChannelConnectOption = channelConnectOptionList;
                	Session.ChannelConnectOption channelConnectOption = channelConnectOptionList.get(2);
                	DropBlock.sharedInstance.threadsafe_showFacebookConnectOption(channelConnectOption.getPlayerID());
                }
                else
                {
                	// 로그인 실패
                	DropBlock.sharedInstance.threadsafe_setLoginResult(false);
                }
                // Each channel ID is forwarded only when it is non-null, whatever the sign-in
                // outcome was.
                if(session.getChannelID(Channel.Facebook) != null){
                	DropBlock.sharedInstance.threadsafe_setFacebookChannelID(session.getChannelID(Channel.Facebook));
                }
                if(session.getChannelID(Channel.GooglePlus) != null){
                	DropBlock.sharedInstance.threadsafe_setGooglePlusChannelID(session.getChannelID(Channel.GooglePlus));
                }
                
                // On a first sign-in without a Google+ channel ID, Google+ is reported to the game
                // as disconnected.
                if(first){
                	if(session.getChannelID(Channel.GooglePlus) == null){
                		
                		DropBlock.sharedInstance.threadsafe_setDisconnectResult(Channel.GooglePlus.toString(), true);
                	}
                }
            }
        };

        // Uses the session field, so it needs CreateSession to have succeeded.
        session.signIn(signInListener);
	}
	
	/////////////////////////////////////////////////////////
	// connectToChannel
	/////////////////////////////////////////////////////////
	public void connectToChannel(final Channel channel)
	{
		// Records the target channel and hides the play and Facebook menus while the request is
		// pending. The listener shows them again depending on the outcome.
		try{
			if(Channel.Facebook.equals(channel)){
			}
			toConnectChannel = channel;
			DropBlock.sharedInstance.threadsafe_showPlayMenu(false);
			DropBlock.sharedInstance.threadsafe_showFacebookMenu(false);
		}
		catch(Exception e){e.toString();}
		
		// This local variable shadows the session field, and the listener reads channel IDs from
		// it.
		final Session session = Session.getInstance();
		Session.ConnectToChannelListener connectToChannelListener = new Session.ConnectToChannelListener() 
		{
		    @Override
		    public void onConnect(Result result, List<Session.ChannelConnectOption> channelConnectOptionList) {
		        // Channel 연동 처리를 합니다.
		        // 반환되는 ChannelConnectOption List는 Channel과 연동할 PlayerId를 선택했을때(selectChannelConnectOption()를 호출) 사용합니다.
		    	
		    	listChannelConnectOption = channelConnectOptionList;
		   
		    	// The option list was stored above before any branch, so even a failed attempt
		    	// replaces the list that selectFacebookConnectOption will read.
		    	try
		    	{
				    if(result.isSuccess())
				    {
				    	// A successful Facebook link reports the channel ID and result, shows the
				    	// play menu and connect popup, and keeps the Facebook menu hidden.
				    	if(Channel.Facebook.equals(channel))
				    	{
				    		DropBlock.sharedInstance.threadsafe_setFacebookChannelID(session.getChannelID(Channel.Facebook));
				    		DropBlock.sharedInstance.threadsafe_setFacebookConnectResult(true);
				    		DropBlock.sharedInstance.threadsafe_showPlayMenu(true);
				    		DropBlock.sharedInstance.threadsafe_showFacebookMenu(false);
				    		DropBlock.sharedInstance.threadsafe_showFacebookConnectPopup(true);
				    	
				    	}
				    	// After a Google+ link, the Facebook menu is offered again only when no
				    	// Facebook channel ID is known.
				    	if(Channel.GooglePlus.equals(channel))
				    	{
				    		DropBlock.sharedInstance.threadsafe_setGooglePlusChannelID(session.getChannelID(Channel.GooglePlus));
				    		DropBlock.sharedInstance.threadsafe_setGooglePlusConnectResult(true);
			    			DropBlock.sharedInstance.threadsafe_showPlayMenu(true);
			    			
				    		if(session.getChannelID(Channel.Facebook) == null){
				    			DropBlock.sharedInstance.threadsafe_showFacebookMenu(true);
				    		}
				    	}
				    }
				    else if(result.getCode() == 327683 || result.getCode() == 327682){
				    	// Codes 327683 and 327682 both return option lists. For Facebook, a
				    	// non-empty player ID in entry 2 is shown to the user as a choice;
				    	// otherwise option 2 is selected directly.
				    	Log.i("ZalvovanS", "Connect Channel Option" + result.getCode());
				    	Log.i("ZalvovanS", "Connect Channel Option List" + channelConnectOptionList);
				    	if(Channel.Facebook.equals(channel))
				    	{
				    		
				    		Session.ChannelConnectOption channelConnectOption =  channelConnectOptionList.get(2);
				    		if(channelConnectOption.getPlayerID() != null && channelConnectOption.getPlayerID().length() > 0)
				    		{
				    			DropBlock.sharedInstance.threadsafe_showFacebookConnectOption(channelConnectOption.getPlayerID());
				    		}
				    		else
				    		{
				    			// Selecting option 2 reads the list stored at the top of this
				    			// callback, and its listener then reports the Facebook result.
				    			selectFacebookConnectOption(2);
				    		}
				    	}
				    	else if(Channel.GooglePlus.equals(channel))
				    	{
				    		// For Google+, option 1 is selected with no prompt, and the play menu
				    		// is shown again at once.
				    		selectFacebookConnectOption(1);
				    		DropBlock.sharedInstance.threadsafe_showPlayMenu(true);
				    	}
				    	
				    }	
				    else
				    {
				    	
				    	// On any other code, the connect flag for the requested channel is
				    	// cleared, the play menu returns, and the Facebook menu is offered again
				    	// while Facebook is unlinked.
				    	if(Channel.Facebook.equals(channel))
				    	{
				    		DropBlock.sharedInstance.threadsafe_setFacebookConnectResult(false);
				    		DropBlock.sharedInstance.threadsafe_showFacebookMenu(true);
				    		DropBlock.sharedInstance.threadsafe_showFacebookConnectPopup(false);
				    	}
				    	else if(Channel.GooglePlus.equals(channel))
				    	{
				    		DropBlock.sharedInstance.threadsafe_setGooglePlusConnectResult(false);
				    	}
				    	
				    	DropBlock.sharedInstance.threadsafe_showPlayMenu(true);
						if(session.getChannelID(Channel.Facebook) == null){
			    			DropBlock.sharedInstance.threadsafe_showFacebookMenu(true);
			    		}
				    }
		    	}
		    	catch(Exception e){
		    		// An exception thrown inside the callback is logged, and any menu updates
		    		// after the throwing call are skipped.
		    		Log.i("ConnectToChannelListener Exception",e.toString());
		    	}
		    		
		    }
		};
		
		try
		{
			// Exceptions thrown while starting the request are logged and not rethrown.
			session.connectToChannel(channel, connectToChannelListener);
		}
		catch(Exception e)
		{
			Log.i("session.connectToChannel Exception",e.toString());
		}
		
	}

	/////////////////////////////////////////////////////////
	// disconnectToChannel
	/////////////////////////////////////////////////////////
	public void disconnectToChannel(final Channel channel)
	{
		// Only a successful result is handled. The Facebook branch clears the stored ID through
		// the static setter; the Google+ branch also reports the disconnect.
		Session.DisconnectFromChannelListener disconnectFromChannelListener = new Session.DisconnectFromChannelListener() {
		    @Override
		    public void onDisconnect(Result result) {
		    	if (result.isSuccess())
                {
                	if(Channel.Facebook.equals(channel)){
                		DropBlock.setFacebookChannelID("");
                	}
                	else if(Channel.GooglePlus.equals(channel)){
                		DropBlock.setGooglePlusChannelID("");
                		DropBlock.sharedInstance.threadsafe_setDisconnectResult(Channel.GooglePlus.toString(), true);
                	}
                }
		    }
		};
		
		
		Session session = Session.getInstance();
		
		// Google+ goes through GooglePlusDisconnect instead of the session, so the listener above
		// only sees channels other than Google+.
		if(Channel.GooglePlus.equals(channel)){
    		GooglePlusDisconnect(context); 
    	}
		else{
			session.disconnectFromChannel(channel, disconnectFromChannelListener);	
		}
		
	}
	
	/////////////////////////////////////////////////////////
	// resetSession
	/////////////////////////////////////////////////////////
	public void resetSession()
	{
		// Uses the session field, so it needs a session created by CreateSession.
		session.resetSession();
	}
	
	/////////////////////////////////////////////////////////
	// pushSetting_get
	/////////////////////////////////////////////////////////
	public void getUsePushNotification()
	{
		// The game is told the setting only when the query succeeds; a failed query produces no
		// call into the game.
		Push.GetUsePushNotificationListener getUsePushNotificationListener = new Push.GetUsePushNotificationListener() {
		    
			@Override
			public void onGet(final Result result, final boolean use) {
			    if(result.isSuccess()) {
			    	DropBlock.sharedInstance.threadsafe_getUsePushNotification(use);
			    }
			}
		};
		Push.getUsePushNotification(getUsePushNotificationListener);
	}
	
	/////////////////////////////////////////////////////////
	// pushSetting
	/////////////////////////////////////////////////////////
	public void setUsePushNotification(boolean use)
	{
		// The game receives whether the change succeeded, not the value that was requested. For
		// example, a successful setUsePushNotification(false) still reports true.
		Push.SetUsePushNotificationListener setUsePushNotificationListener = new Push.SetUsePushNotificationListener() {
		    
			@Override
			public void onSet(final Result result) {
			    // 푸시 사용 여부 상태 변경에 대한 결과
			    if(result.isSuccess()) {
			    	DropBlock.sharedInstance.threadsafe_setUsePushNotification(true);
			    } else {
			    	DropBlock.sharedInstance.threadsafe_setUsePushNotification(false);
			    }
			}
		};
		
		Push.setUsePushNotification(use, setUsePushNotificationListener);
	}
	
	/////////////////////////////////////////////////////////
	// pushSend
	/////////////////////////////////////////////////////////
	public void sendPushNotification(String userListString, String message)
	{
		Push.SendPushNotificationListener sendPushNotificationListener = new Push.SendPushNotificationListener() {
		    
			@Override
			public void onSend(final Result result) {
			}
		};
		
		// Builds the recipient list that is handed to Push.sendPushNotification.
		List<String> toPlayerIDList = new ArrayList<>();
		// TextUtils.isEmpty treats both null and "" as empty, and in both cases the notification
		// goes to the current player's own ID.
		if( TextUtils.isEmpty(userListString) )
		{
			// 대상이 없으면 자기 자신에게 보낸다
			Session session = Session.getInstance();
			toPlayerIDList.add(session.getPlayerID());
		}
		else 
		{
		    // Split on commas without trimming. For example, "a, b" yields "a" and " b", and
		    // "a,,b" yields three entries, the middle one empty.
		    String[] split = userListString.split(",");
		    for (String playerID : split) {
		    	toPlayerIDList.add(playerID);
		    }
		}
		// The send result is ignored because onSend has an empty body.
		Push.sendPushNotification(message, toPlayerIDList, sendPushNotificationListener);
	}
	
	
	/////////////////////////////////////////////////////////
	// setLocalNotification
	/////////////////////////////////////////////////////////
	public int setLocalNotification(int compare, String alarmBody, String soundName, int alarmNumber)
	{
		// The arguments are reordered for the SDK: alarmNumber comes before soundName, and null is
		// passed last. The returned id is what cancelLocalNotification expects.
		return Push.setLocalNotification(compare, alarmBody, alarmNumber, soundName, null);
	}
	
	
	/////////////////////////////////////////////////////////
	// cancelLocalNotification
	/////////////////////////////////////////////////////////
	public void cancelLocalNotification(int localPushId)
	{
		// The cancel outcome is only logged and not returned to the caller.
		if(Push.cancelLocalNotification(localPushId)){
			Log.i("[Push]", "[Push] Canceled : " + localPushId);
		}else {
			Log.i("[Push]", "[Push] Cancel failed : " + localPushId);
		}
	}
	
	
	/////////////////////////////////////////////////////////
	// showNoticeView
	/////////////////////////////////////////////////////////
	public void showNoticeView(int zoneNumberIndex)
	{
		// Every callback is empty, so the game is not told when the notice view opens, closes,
		// fails or rewards.
		UiView.ShowViewListener showNoticeViewCallBackListener = new UiView.ShowViewListener() {
			 
	        @Override
	        public void onClosed() {
	        }

			@Override
			public void onRewarded() {
			}

			@Override
			public void onOpened() {
			}

			@Override
			public void onFailed() {
			}
	    };
	    
	    UiView.showNoticeView(zoneNumberIndex, showNoticeViewCallBackListener);
	}
	
	/////////////////////////////////////////////////////////
	// showPromotionView
	/////////////////////////////////////////////////////////
	public void showPromotionView(int zoneNumberIndex, boolean isMessageBoxEnabled)
	{
		// Every callback is empty, so only the arguments passed in affect what is shown.
		UiView.ShowViewListener showPromotionViewCallBackListener = new UiView.ShowViewListener() {
	        @Override
	        public void onClosed() {
	        }

			@Override
			public void onRewarded() {
			}

			@Override
			public void onOpened() {
			}

			@Override
			public void onFailed() {
			}
	    };
	    
	    
	    UiView.showPromotionView(zoneNumberIndex, isMessageBoxEnabled, showPromotionViewCallBackListener);
	}
	
	/////////////////////////////////////////////////////////
	// showAchievementView
	/////////////////////////////////////////////////////////
	public void showAchievementView()
	{
	}
			
	/////////////////////////////////////////////////////////
	// showCouponView
	/////////////////////////////////////////////////////////
	public void showCouponView()
	{
		// Every callback is empty, so coupon outcomes are not forwarded to the game.
		final UiView.ShowViewListener showCouponViewListener = new UiView.ShowViewListener() {
	        
	        @Override
	        public void onClosed() {
	        }

			@Override
			public void onRewarded() {
			}

			@Override
			public void onOpened() {
			}

			@Override
			public void onFailed() {
			}
	    };
	    
	    UiView.showCouponView(showCouponViewListener);
	}
	
	
	/////////////////////////////////////////////////////////
	// showCustomerSupportView
	/////////////////////////////////////////////////////////
	public void showCustomerSupportView(int supportId)
	{
		final UiView.ShowViewListener customerSupportViewListener = new UiView.ShowViewListener() {
	        
			@Override
	        public void onClosed() {
	        }

			@Override
			public void onRewarded() {
			}

			@Override
			public void onOpened() {
			}

			@Override
			public void onFailed() {
			}
	    };
	    
		// supportId is used as an ordinal of CustomerSupportPage. A value outside 0 to
		// values().length - 1 throws ArrayIndexOutOfBoundsException here.
		UiView.showCustomerSupportView( UiView.CustomerSupportPage.values()[supportId], customerSupportViewListener ); // ordinal
	}
	
	
	/////////////////////////////////////////////////////////
	// showGameReviewView
	/////////////////////////////////////////////////////////
	public void showGameReviewView()
	{
		UiView.ShowViewListener gameReviewViewListener = new UiView.ShowViewListener() {
	        @Override
	        public void onClosed() {
	        }

			// Only the reward callback reaches the game; opening, closing and failure are ignored.
			@Override
			public void onRewarded() {
				DropBlock.sharedInstance.threadsafe_reviewRewarded();
			}

			@Override
			public void onOpened() {
			}

			@Override
			public void onFailed() {
			}
	    };
	    
	    UiView.showGameReviewView(gameReviewViewListener);
	}
	
	
	/////////////////////////////////////////////////////////
	// [sendGameLog] 
	/////////////////////////////////////////////////////////
	@SuppressLint("SimpleDateFormat")
	public void sendGameLog(int logId, int logSubId, long userNo, String jsonData)
	{
		try {
			// The JSON text is parsed and converted to a map for the SDK, and userNo is sent as a
			// decimal string. Malformed JSON throws JSONException, which is printed, and no log is
			// sent.
			JSONObject json = new JSONObject(jsonData);
			
			Map<String, Object> subLog = JsonUtils.jsonToMap(json);
			 
			Log.sendGameLog(logId, logSubId, String.valueOf( userNo), subLog);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/////////////////////////////////////////////////////////
	// setCipher?
	/////////////////////////////////////////////////////////
	public void setCipher( int unityRet )
	{
	}
		
	
	/////////////////////////////////////////////////////////
	// [FriendStorm] requestMyProfile
	/////////////////////////////////////////////////////////
	public void requestMyProfile()
	{
		// On success the profile is forwarded with getProfileImageURL(false) first and
		// getProfileImageURL(true) second. A failure produces no call into the game.
		Facebook.RequestMyProfileListener requestMyProfileListener = new Facebook.RequestMyProfileListener() {
		    @Override
		    public void onReceived(Result result, Facebook.FacebookProfile facebookProfile) {
		        if(result.isSuccess()) {
		            // success
		        	DropBlock.sharedInstance.threadsafe_setMyProfile(facebookProfile.getPlayerID(), facebookProfile.getName(), facebookProfile.getProfileImageURL(false),facebookProfile.getProfileImageURL(true), facebookProfile.getFacebookID());
		        }
		    }
		};
		Facebook.requestMyProfile(requestMyProfileListener);
	}

	/////////////////////////////////////////////////////////
	// [FriendStorm] requestFriends
	/////////////////////////////////////////////////////////
	public void requestFriends()
	{
		Facebook.RequestFriendsListener requestFriendsListener = new Facebook.RequestFriendsListener() {
			@Override
			public void onReceived(final Result result, final List<Facebook.FacebookProfile> facebookProfileList) {
				// Each friend is added in list order, one call per profile. A failed request adds
				// nothing.
				if (result.isSuccess()) {
					// success
					for( int i = 0; i < facebookProfileList.size();i++)
					{
						Facebook.FacebookProfile profileFacebook = facebookProfileList.get( i );

						DropBlock.sharedInstance.threadsafe_addFriendProfile(profileFacebook.getPlayerID(), profileFacebook.getName(), profileFacebook.getProfileImageURL(false),profileFacebook.getProfileImageURL(true), profileFacebook.getFacebookID());
					}
				}
			}
		};

		Facebook.requestFriends(requestFriendsListener);
	}
	
	/////////////////////////////////////////////////////////
	// [FriendStorm] inviteFriends
	/////////////////////////////////////////////////////////
	public void inviteFriends()
	{
		Facebook.InviteFriendsListener inviteFriendsListener = new Facebook.InviteFriendsListener() {
			@Override
			public void onInvite(final Result result, final List<String> invitedFacebookIDList) {
				if (result.isSuccess()) {

					// One call per invited Facebook ID, so the game's count grows by the size of
					// the returned list.
					for( int i = 0; i < invitedFacebookIDList.size();i++)
					{
						DropBlock.sharedInstance.threadsafe_addInviteFriendCount(invitedFacebookIDList.get(i));
					}
				}
			}
		};

		// The invite message and title are fixed strings.
		Facebook.inviteFriends("hello!", "Puzzle Pet Party", inviteFriendsListener);
	}

	/////////////////////////////////////////////////////////
	// [FriendStorm] likeButton
	/////////////////////////////////////////////////////////
	public void initLikeButton()
	{
		// Builds a LikeButton with the stored context and keeps no reference to it, so context
		// must be set first.
		new LikeButton(this.context, true);
	}

	public void showLikeButton()
	{
	}
	
	
	/////////////////////////////////////////////////////////
	// [FriendStorm] requestInviters
	/////////////////////////////////////////////////////////
	public void requestInviters()
	{
		Facebook.RequestInvitersListener requestInvitersListener = new Facebook.RequestInvitersListener() {
		    @Override
		    public void onReceived(Result result, List<Facebook.FacebookProfile> inviterFacebookProfileList) {
		        if(result.isSuccess()) {
					// The list is cleared before refilling so entries from earlier requests do not
					// pile up. A failed request leaves the previous list in place.
					inviterPlayerIDList.clear();
					for( int i = 0; i < inviterFacebookProfileList.size();i++)
					{
						Facebook.FacebookProfile profileFacebook = inviterFacebookProfileList.get( i );
						inviterPlayerIDList.add(profileFacebook.getPlayerID());

						DropBlock.sharedInstance.threadsafe_addInviterProfile(profileFacebook.getPlayerID(), profileFacebook.getName(), profileFacebook.getProfileImageURL(false),profileFacebook.getProfileImageURL(true), profileFacebook.getFacebookID());
					}
		        }
		    }
		};
		Facebook.requestInviters( requestInvitersListener );
	}

	/////////////////////////////////////////////////////////
	// [FriendStorm] deleteInviters
	/////////////////////////////////////////////////////////
	public void deleteInviters()
	{
		Facebook.DeleteInvitersListener deleteInvitersListener = new Facebook.DeleteInvitersListener() {
		    @Override
		    public void onDelete(Result result) {
		    }
		};

		// Sends the IDs gathered by the last successful requestInviters; the result is ignored.
		Facebook.deleteInviters(inviterPlayerIDList, deleteInvitersListener);
	}
	
	/////////////////////////////////////////////////////////
	// [FriendStorm] postPhoto
	/////////////////////////////////////////////////////////
	public void postPhoto(String message, String imageName)
	{
		// getIdentifier returns 0 when no drawable with that name exists in the app package.
		int resourceId = DropBlock.sharedInstance.getResources().getIdentifier(imageName, "drawable", DropBlock.sharedInstance.getPackageName()); 
		Bitmap image = BitmapFactory.decodeResource(DropBlock.sharedInstance.getResources(), resourceId );
		Facebook.PostPhotoListener postPhotoListener = new Facebook.PostPhotoListener() {
		    @Override
		    public void onPost(Result result) {
		    }
		};

		Facebook.postPhoto(message, image, postPhotoListener);
	}
	
	/////////////////////////////////////////////////////////
	// [FriendStorm] postStatusUpdate
	/////////////////////////////////////////////////////////
	public void postStatusUpdate(String message, String name, String pictureURL, String link, String caption, String description)
	{
		// The post result is ignored because onPost has an empty body.
		Facebook.PostStatusUpdateListener postStatusUpdateListener = new Facebook.PostStatusUpdateListener() {
		    @Override
		    public void onPost(Result result) {
		    }
		};

		Facebook.postStatusUpdate(message, name, pictureURL, link, caption, description, postStatusUpdateListener);
	}
	
	/////////////////////////////////////////////////////////
	// [FriendStorm] selectFacebookConnectOption
	/////////////////////////////////////////////////////////
	public void selectFacebookConnectOption(final int optionIndex)
	{
		// optionIndex indexes the list stored by the last sign-in or connect result, so it must be
		// in range for that list.
		Session.ChannelConnectOption selectedChannelConnectOption = listChannelConnectOption.get( optionIndex );
		// The player ID, game token and start_game are sent before the result is checked, so the
		// game starts whether or not linking succeeded.
		Session.SelectChannelConnectOptionListener selectChannelConnectOptionListener = new Session.SelectChannelConnectOptionListener() {
		    @Override
		    public void onSelect(Result result) {
	        	// 게임서버와 처리를 하기 위하여 playerId와 넷마블 게임 토큰을 보내준다.
	        	DropBlock.sharedInstance.threadsafe_setPlayerID(GetPlayerID());
        		DropBlock.sharedInstance.threadsafe_setGameToken(GetGameToken());
            	DropBlock.sharedInstance.start_game(GetPlayerID());
	        	if(result.isSuccess()){
		            // 넷마블 플레이어 연동 성공
		            if(Channel.Facebook.equals(toConnectChannel)){
		            	DropBlock.sharedInstance.threadsafe_setFacebookConnectResult(true);
		            	DropBlock.sharedInstance.threadsafe_setFacebookChannelID(session.getChannelID(Channel.Facebook));
		            	
		            }
		        	else if(Channel.GooglePlus.equals(toConnectChannel)){
		        		DropBlock.sharedInstance.threadsafe_setGooglePlusChannelID(session.getChannelID(Channel.GooglePlus));
		        		DropBlock.sharedInstance.threadsafe_setGooglePlusConnectResult(true);	
		        	}
		        	// After a successful link, the Facebook menu is offered again while Facebook
		        	// has no channel ID.
		        	if(session.getChannelID(Channel.Facebook) == null){
		        		DropBlock.sharedInstance.threadsafe_showFacebookMenu(true);
		        	}
	        	}
	        	else{
	        		// On failure only the flag for toConnectChannel is cleared, and the Facebook
	        		// menu is offered again for a Facebook attempt.
	        		if(Channel.Facebook.equals(toConnectChannel)){
		            	DropBlock.sharedInstance.threadsafe_setFacebookConnectResult(false);
		            	DropBlock.sharedInstance.threadsafe_showFacebookMenu(true);	
		            }
		        	else if(Channel.GooglePlus.equals(toConnectChannel)){
		        		DropBlock.sharedInstance.threadsafe_setGooglePlusConnectResult(false);	
		        	}
	        	}
	        	// The play menu is shown again after every outcome, undoing the hide done by
	        	// connectToChannel.
	        	DropBlock.sharedInstance.threadsafe_showPlayMenu(true);
		    }
		};

		// The option was picked from the list before the request, so a later replacement of
		// listChannelConnectOption does not change this selection.
		session.selectChannelConnectOption(selectedChannelConnectOption, selectChannelConnectOptionListener);
	}
	
	/////////////////////////////////////////////////////////
	// [Other] setZone
	/////////////////////////////////////////////////////////
	void setZone(String zoneType)
	{
		// Package-private and passes the zone name unchanged to Configuration.
		Configuration.setZone(zoneType);
	}
	
	/////////////////////////////////////////////////////////
	// [Other] isChannelConnected
	/////////////////////////////////////////////////////////
	public boolean isChannelConnected(Channel channel)
	{
		// A channel counts as connected whenever its ID is non-null, so an empty string ID also
		// returns true.
		if(this.session.getChannelID(channel) != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Does nothing unless a context is given and the Google API client exists and is connected.
	 * Then it clears the stored Google+ channel ID and token, clears the default account while the
	 * client is still connected, disconnects, and reports the result to the game.
	 */
	public static void GooglePlusDisconnect(final Context context) {
		if(context != null)
		{
			GoogleApiClient googleAPIClient = GooglePlus.getGoogleAPIClient();
			if( googleAPIClient != null && googleAPIClient.isConnected() ) {
				
				SessionDataManager.setChannelID(context, Channel.GooglePlus, null);
				SessionDataManager.setChannelToken(context, Channel.GooglePlus, null);

				Plus.AccountApi.clearDefaultAccount( googleAPIClient );
				googleAPIClient.disconnect();
				DropBlock.setGooglePlusChannelID("");
				DropBlock.sharedInstance.threadsafe_setDisconnectResult(Channel.GooglePlus.toString(), true);
			}
		}
	}
	
	/**
	 * Returns the client held by GooglePlus; this may be null, as GooglePlusDisconnect allows.
	 */
	public GoogleApiClient googleAPIClient() {
		return GooglePlus.getGoogleAPIClient();
	}
	
	

	
	public void requestSkuList() {
    	// The SKU zone is set to "real" on every call, just before the list is requested.
    	IAP.setSkuZone("real");
    	IAP.skuList(DropBlock.sharedInstance, skuData_, skuListener);	
    }

	
	/**
	 * The SKU list is forwarded without checking iapResult, so a failed request still passes
	 * whatever list arrives.
	 */
	private OnSkuListener skuListener = new OnSkuListener() {
		@Override
		public void onSkuList(IAPResult iapResult, List<IAPSku> skuList){
			Log.i(TAG, "-------------------onSkuList------------------------");
			DropBlock.sharedInstance.threadsafe_setSKUList(skuList);
		}
    };
    
    public String getRegion()
	{
		// Lowercases the session's region using the default locale; it needs a session and a
		// non-null region.
		return session.getRegion().toLowerCase();
	}
    
}
