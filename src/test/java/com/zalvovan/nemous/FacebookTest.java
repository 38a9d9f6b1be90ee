/*
 * Robolectric tests of the Facebook calls on ZalvovanS. Each test launches the game and writes
 * facebook.json to the files directory with a name, two friends and two inviters. The calls are
 * expected to hand results to the game only after connectToChannel(Channel.Facebook).
 */
package com.zalvovan.nemous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.zalvovan.Channel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	private DropBlock game;
	private ZalvovanS zalvovanS;

	@Before
	public void launchWithAFacebookAccount() throws Exception {
		game = Robolectric.buildActivity(DropBlock.class).setup().get();
		zalvovanS = game._zalvovanS;
		Files.write(new File(game.getFilesDir(), "facebook.json").toPath(), ("{\"name\": \"Ann\","
				+ " \"friends\": [{\"playerID\": \"p1\", \"name\": \"Bo\", \"facebookID\": \"100\"},"
				+ " {\"playerID\": \"p2\", \"name\": \"Cy\", \"facebookID\": \"200\"}],"
				+ " \"inviters\": [{\"playerID\": \"p3\", \"name\": \"Di\", \"facebookID\": \"300\"},"
				+ " {\"playerID\": \"p4\", \"name\": \"Ed\", \"facebookID\": \"400\"}]}").getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void profilesNeedAConnectedFacebook() {
		// Before connecting, both requests are expected to leave the friend list empty and
		// myProfile null.
		zalvovanS.requestFriends();
		zalvovanS.requestMyProfile();
		assertTrue(game.friendProfiles.isEmpty());
		assertNull(game.myProfile);

		zalvovanS.connectToChannel(Channel.Facebook);
		zalvovanS.requestFriends();
		assertEquals(2, game.friendProfiles.size());
		assertEquals("Bo", game.friendProfiles.get(0)[1]);
		assertEquals("200", game.friendProfiles.get(1)[4]);
		// Entry 3 is the large image URL, expected to contain Cy's Facebook ID 200.
		assertTrue(game.friendProfiles.get(1)[3].contains("200"));

		zalvovanS.requestMyProfile();
		assertEquals(game.playerID, game.myProfile[0]);
		assertEquals("Ann", game.myProfile[1]);
		// Entry 4 of the player's own profile is expected to be the channel ID stored by the
		// connect, since the file holds no Facebook ID for the player.
		assertEquals(DropBlock.facebookChannelID, game.myProfile[4]);
	}

	@Test
	public void invitesAndInviters() {
		zalvovanS.connectToChannel(Channel.Facebook);
		zalvovanS.inviteFriends();
		assertEquals(List.of("100", "200"), game.invitedFriends);

		zalvovanS.requestInviters();
		assertEquals(2, game.inviterProfiles.size());

		zalvovanS.deleteInviters();
		// inviterProfiles only grows, so it is cleared by hand. After deleteInviters the file is
		// expected to hold no inviters.
		game.inviterProfiles.clear();
		zalvovanS.requestInviters();
		assertTrue(game.inviterProfiles.isEmpty());
	}

	@Test
	public void postPhotoPostsANamedDrawable() {
		zalvovanS.connectToChannel(Channel.Facebook);
		zalvovanS.postPhoto("my block", "icon");
		// A drawable name that does not exist is expected to post nothing, so only the icon post,
		// logged as 48x48, appears.
		zalvovanS.postPhoto("nothing", "no_such_drawable");
		List<String> posts = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Facebook")) {
			posts.add(item.msg);
		}
		assertEquals(List.of("post photo 48x48: my block"), posts);

		// Only checked to run without throwing.
		zalvovanS.initLikeButton();
	}
}
