/*
 * Robolectric tests of ZalvovanS calls that need no channel: the push setting, sending pushes,
 * local alarms, dialogs and game logs. Results are read from the game's fields, from Robolectric's
 * AlarmManager and AlertDialog shadows, or from log lines that the logs helper collects by tag.
 */
package com.zalvovan.nemous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	private DropBlock game;
	private ZalvovanS zalvovanS;

	@Before
	public void launch() {
		game = Robolectric.buildActivity(DropBlock.class).setup().get();
		zalvovanS = game._zalvovanS;
	}

	/**
	 * Collects the messages logged under one tag, in logging order.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void pushSettingIsStoredAndReadBack() {
		zalvovanS.getUsePushNotification();
		// Before any write, the setting is expected to read true.
		assertEquals(Boolean.TRUE, game.usePushNotification);

		zalvovanS.setUsePushNotification(false);
		assertEquals(Boolean.TRUE, game.setUsePushNotificationResult);
		zalvovanS.getUsePushNotification();
		assertEquals(Boolean.FALSE, game.usePushNotification);
	}

	@Test
	public void pushGoesToTheListedPlayersOrToSelf() {
		zalvovanS.sendPushNotification("a,b", "come back");
		assertTrue(logs("Push").contains("push to a: come back"));
		assertTrue(logs("Push").contains("push to b: come back"));

		// An empty target list is expected to send the push to the signed-in player.
		zalvovanS.sendPushNotification("", "hi me");
		assertTrue(logs("Push").contains("push to " + game.playerID + ": hi me"));
	}

	@Test
	public void localNotificationsAreScheduledAndCancelled() {
		int first = zalvovanS.setLocalNotification(60, "hearts are full", "ding", 1);
		int second = zalvovanS.setLocalNotification(120, "daily bonus", "ding", 2);
		// Each call returns a distinct ID, which cancelLocalNotification takes later.
		assertNotEquals(first, second);
		AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
		assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());

		zalvovanS.cancelLocalNotification(first);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		assertTrue(logs("[Push]").contains("[Push] Canceled : " + first));
		// Cancelling an unknown ID such as 999 is expected to log a failure rather than throw.
		zalvovanS.cancelLocalNotification(999);
		assertTrue(logs("[Push]").contains("[Push] Cancel failed : 999"));
	}

	@Test
	public void exitViewFinishesTheGame() {
		// Only checks that a dialog shows; the number passed is not checked further.
		zalvovanS.showNoticeView(3);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		zalvovanS.ShowExitView();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets any work posted by the click run before isFinishing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void reviewingRewardsOnce() {
		zalvovanS.showGameReviewView();
		AlertDialog review = ShadowAlertDialog.getLatestAlertDialog();
		review.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly 1 after one click: the reward counter is expected to rise once and the dialog to
		// close.
		assertEquals(1, game.reviewRewarded);
		assertFalse(review.isShowing());
	}

	@Test
	public void gameLogSendsTheJsonAsAMap() {
		// The JSON is expected to be logged as a map after the log IDs and user number, giving
		// stage=4 and items={bomb=2}.
		zalvovanS.sendGameLog(1, 2, 12345L, "{\"stage\": 4, \"items\": {\"bomb\": 2}}");
		String line = logs("GameLog").get(0);
		assertTrue(line.startsWith("logId=1 logSubId=2 userNo=12345 {"));
		assertTrue(line.contains("stage=4"));
		assertTrue(line.contains("items={bomb=2}"));

		// Text that is not JSON is expected to log nothing, leaving one line.
		zalvovanS.sendGameLog(1, 2, 12345L, "not json");
		assertEquals(1, logs("GameLog").size());
	}
}
