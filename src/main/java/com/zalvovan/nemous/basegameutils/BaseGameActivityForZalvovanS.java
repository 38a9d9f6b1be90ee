/*
 * Wraps Google Play Games leaderboard and achievement calls around a client taken from a ZalvovanS
 * object, on top of a Cocos2dxActivity. SetZalvovanS must run before any other method here, since
 * every sign-in check and game call goes through getApiClient. Methods that open leaderboard or
 * achievement screens throw SecurityException when the client is not connected, while achievement
 * updates are skipped without error. The lifecycle overrides only pass through to the superclass.
 */
package com.zalvovan.nemous.basegameutils;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.zalvovan.nemous.ZalvovanS;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseGameActivityForZalvovanS extends Cocos2dxActivity {
	
	private static final String TAG = "BaseGameActivity";

	// Client types
	public static final int CLIENT_GAMES = 0x01;    
	public static final int CLIENT_PLUS = 0x02;
	public static final int CLIENT_APPSTATE = 0x04;
	/**
	 * 15 sets the low four bits, so it covers each of the three client flags above.
	 */
	public static final int CLIENT_ALL = 15;
	protected boolean mDebugLog = false; 

	private static final int RC_RESOLVE = 5000;
	/**
	 * Request code for every screen launched below; onActivityResult only hands results to the
	 * superclass.
	 */
	private static final int RC_UNUSED = 5001;

	private static final int RC_SIGN_IN = 9001;
	
	/**
	 * Source of the API client; stays null until SetZalvovanS is called.
	 */
	private ZalvovanS zalvovanS_;
	
	protected BaseGameActivityForZalvovanS() {
		super(); 
	}
	
	/**
	 * onCreate
	 * @param savedInstanceState 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart(){ 
		super.onStart(); 
	}

	/**
	   * onStop
	   */
	@Override
	protected void onStop(){
		super.onStop(); 
	}
  

	/**
	   * onActivityResult 
	   * @param requestCode
	   * @param responseCode
	   * @param intent 
	*/ 
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent); 
	}
  
	 
	protected void SetZalvovanS(ZalvovanS zalvovanS) {
		zalvovanS_ = zalvovanS;
	}

	protected GoogleApiClient getApiClient() {
		// Throws NullPointerException if SetZalvovanS has not been called yet.
		return zalvovanS_.googleAPIClient();
	}
	
	protected boolean isSignedIn() {
		// The client is fetched twice, so both the null check and the connection check read the
		// current ZalvovanS client.
		return (getApiClient() != null && getApiClient().isConnected());
	}
	
  public void submitScore(String leaderBoardID, long score) {
	  // Not being connected throws instead of returning, so callers must check isSignedIn first or
	  // catch the exception.
	  if (!isSignedIn()) {
		  throw new SecurityException();
	  }

	  Games.Leaderboards.submitScore(getApiClient(), leaderBoardID,  score); 
  }

  public void showAllLeaderBoards() {
	  if (!isSignedIn()) {
		  throw new SecurityException();
	  }
	  startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), RC_UNUSED);
  }
  
  public void showLeaderBoard(String leaderBoardID) {
			  if (!isSignedIn()) {
				  throw new SecurityException();
			  }
			  startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderBoardID), RC_UNUSED);
  }
  
  public void incrementAchievement(String achievementID, int num) {
	  // Unlike the leaderboard methods, achievement updates are dropped without error when not
	  // signed in.
	  if(isSignedIn()) {
		  
		  Games.Achievements.increment(getApiClient(), achievementID, num);
	  }
  }

  public void unlockAchievement(String achievementID) { 
	  if(isSignedIn()) { 
		  Games.Achievements.unlock(getApiClient(), achievementID);
	  } 
  }

  public void showAchievements() {
	  if (!isSignedIn()) {
		  throw new SecurityException();
	  }
	  startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), RC_UNUSED); 
  }
}
