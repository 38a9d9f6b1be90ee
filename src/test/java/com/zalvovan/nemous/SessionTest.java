/*
 * Robolectric tests of the session flow on ZalvovanS. They cover sign-in, connecting and
 * disconnecting Facebook and GooglePlus, resetting the session with its linked-player choice, and
 * the Play Games calls on the activity. DropBlock's static channel IDs outlive each activity, so
 * launch clears both before building a fresh game. The tests then drive zalvovanS and read results
 * from the game's fields and from DropBlock's statics.
 */
package com.zalvovan.nemous;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Locale;

import net.zalvovan.Channel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	private DropBlock game;
	private ZalvovanS zalvovanS;

	@Before
	public void launch() {
		DropBlock.setFacebookChannelID(null);
		DropBlock.setGooglePlusChannelID(null);
		game = Robolectric.buildActivity(DropBlock.class).setup().get();
		zalvovanS = game._zalvovanS;
	}

	@Test
	public void signInHandsTheSessionToTheGame() {
		// Set before signIn, so the region handed over is expected as kr.
		Locale.setDefault(Locale.KOREA);
		zalvovanS.signIn(true);

		assertEquals(Boolean.TRUE, game.loginResult);
		assertEquals(zalvovanS.GetPlayerID(), game.playerID);
		assertEquals(zalvovanS.GetPlayerID(), game.startGame);
		assertNotNull(game.gameToken);
		assertEquals("kr", game.region);
		assertEquals("1.0", game.appVersion);
		// A plain sign-in is expected to report a successful GooglePlus disconnect and to leave
		// the Facebook ID null.
		assertArrayEquals(new Object[] { "GooglePlus", true }, game.disconnectResult);
		assertNull(DropBlock.facebookChannelID);
	}

	@Test
	public void connectChannelsHandsTheirIDs() {
		zalvovanS.connectToChannel(Channel.Facebook);
		assertEquals(Boolean.TRUE, game.facebookConnectResult);
		assertEquals(Boolean.TRUE, game.facebookConnectPopup);
		assertNotNull(DropBlock.facebookChannelID);
		assertTrue(zalvovanS.isChannelConnected(Channel.Facebook));

		assertFalse(zalvovanS.isChannelConnected(Channel.GooglePlus));
		zalvovanS.connectToChannel(Channel.GooglePlus);
		assertEquals(Boolean.TRUE, game.googlePlusConnectResult);
		assertNotNull(DropBlock.googlePlusChannelID);
		assertTrue(zalvovanS.isChannelConnected(Channel.GooglePlus));
		// Connecting GooglePlus is also expected to connect the Google API client.
		assertTrue(zalvovanS.googleAPIClient().isConnected());
	}

	@Test
	public void resetThenSignInOffersTheLinkedPlayerBack() {
		zalvovanS.connectToChannel(Channel.Facebook);
		String oldPlayer = zalvovanS.GetPlayerID();

		// A reset followed by sign-in gives a new player, while the old one stays linked to
		// Facebook and is offered back through facebookConnectOption.
		zalvovanS.resetSession();
		zalvovanS.signIn(false);
		String newPlayer = zalvovanS.GetPlayerID();
		assertNotEquals(oldPlayer, newPlayer);
		assertEquals(oldPlayer, game.facebookConnectOption);

		// Option 2 is expected to switch to the old linked player and start the game with it. In
		// selectingNoPlayerFailsTheConnect, option 0 instead fails the connect and shows the
		// Facebook menu.
		zalvovanS.selectFacebookConnectOption(2);
		assertEquals(oldPlayer, zalvovanS.GetPlayerID());
		assertEquals(oldPlayer, game.playerID);
		assertEquals(oldPlayer, game.startGame);
		assertEquals(Boolean.TRUE, game.facebookConnectResult);
	}

	@Test
	public void googlePlusConflictKeepsThisPlayerWithoutAsking() {
		zalvovanS.connectToChannel(Channel.GooglePlus);
		zalvovanS.resetSession();
		zalvovanS.signIn(false);
		String newPlayer = zalvovanS.GetPlayerID();
		// Cleared, so the check below proves that the second connect reported again.
		game.googlePlusConnectResult = null;

		// Unlike Facebook, a GooglePlus conflict is expected to keep the new player without asking
		// and to show the play menu.
		zalvovanS.connectToChannel(Channel.GooglePlus);
		assertEquals(newPlayer, zalvovanS.GetPlayerID());
		assertEquals(newPlayer, game.startGame);
		assertEquals(Boolean.TRUE, game.googlePlusConnectResult);
		assertEquals(Boolean.TRUE, game.playMenu);
	}

	@Test
	public void selectingNoPlayerFailsTheConnect() {
		zalvovanS.connectToChannel(Channel.Facebook);
		zalvovanS.resetSession();
		zalvovanS.signIn(false);

		zalvovanS.selectFacebookConnectOption(0);
		assertEquals(Boolean.FALSE, game.facebookConnectResult);
		assertEquals(Boolean.TRUE, game.facebookMenu);
	}

	@Test
	public void disconnectClearsChannelIDs() {
		// Disconnecting a channel never connected is expected to leave its ID null, whereas
		// disconnecting after a connect sets it to the empty string.
		zalvovanS.disconnectToChannel(Channel.Facebook);
		assertNull(DropBlock.facebookChannelID);

		zalvovanS.connectToChannel(Channel.Facebook);
		zalvovanS.connectToChannel(Channel.GooglePlus);
		zalvovanS.disconnectToChannel(Channel.Facebook);
		assertEquals("", DropBlock.facebookChannelID);
		assertFalse(zalvovanS.isChannelConnected(Channel.Facebook));

		zalvovanS.disconnectToChannel(Channel.GooglePlus);
		assertEquals("", DropBlock.googlePlusChannelID);
		assertArrayEquals(new Object[] { "GooglePlus", true }, game.disconnectResult);
		assertFalse(zalvovanS.isChannelConnected(Channel.GooglePlus));
		assertFalse(zalvovanS.googleAPIClient().isConnected());
	}

	@Test
	public void playGamesKeepsScoresAndAchievementsWhenSignedIn() {
		try {
			// Before GooglePlus connects, showAchievements is expected to throw SecurityException,
			// while incrementAchievement does not throw. Its 1 step is not counted, since the
			// later total is 2, not 3.
			game.showAchievements();
			fail("signed out");
		} catch (SecurityException expected) {
		}
		game.incrementAchievement("first_drop", 1);

		zalvovanS.connectToChannel(Channel.GooglePlus);
		game.submitScore("high", 120);
		// The lower score 80 must not replace 120, so the leaderboard intent is expected to carry
		// 120.
		game.submitScore("high", 80);
		game.showLeaderBoard("high");
		assertEquals(120, shadowOf(game).getNextStartedActivity().getLongExtra("high", 0));

		game.incrementAchievement("first_drop", 2);
		game.unlockAchievement("combo");
		game.showAchievements();
		Intent achievements = shadowOf(game).getNextStartedActivity();
		assertEquals(2, achievements.getBundleExtra("steps").getInt("first_drop"));
		assertTrue(achievements.getStringArrayListExtra("unlocked").contains("combo"));
	}
}
