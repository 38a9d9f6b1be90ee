/*
 * Robolectric tests of start-up and two side paths. They cover what onCreate leaves in place, the
 * install-referrer broadcast that is delivered to GrowMobileInstallReceiver, and the point at
 * which NemousLog starts writing its file to external storage.
 */
package com.zalvovan.nemous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import com.zalvovan.nemous.growmobile.GrowMobileInstallReceiver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DropBlockTest {

	@Test
	public void startCreatesSessionAndBilling() {
		DropBlock game = Robolectric.buildActivity(DropBlock.class).setup().get();

		assertSame(game, DropBlock.sharedInstance);
		// Setup alone, with no sign-in call, is expected to yield a 32-hex-digit player ID
		// matching the session's.
		assertTrue(game.playerID.matches("[0-9a-f]{32}"));
		assertEquals(game.playerID, game._zalvovanS.GetPlayerID());
		assertNotNull(game.skuList);
		assertNotNull(game._inAppPurchase.mPurchases);
		// The first Session line is onResume, so nothing is expected under that tag before it.
		assertEquals("onResume", ShadowLog.getLogsForTag("Session").get(0).msg);
	}

	@Test
	public void installReferrerIsSavedByTheManifestReceiver() {
		// The referrer arrives URL-encoded; decoded it reads click_id=abc&partner_req_id=7. The
		// receiver is expected to store click_id as its bare value but partner_req_id as
		// name:value.
		SharedPreferences saved = referrer("click_id%3Dabc%26partner_req_id%3D7");
		assertEquals("abc", saved.getString("click_id", null));
		assertEquals("partner_req_id:7", saved.getString("partner_req_id", null));

		Context context = RuntimeEnvironment.getApplication();
		// Cleared first, so the next check sees only what the utm_source referrer writes.
		context.getSharedPreferences(GrowMobileInstallReceiver.GROW_MOBILE_INSTALL_RECEIVER, 0).edit().clear().commit();
		assertTrue(referrer("utm_source=play").getAll().isEmpty());
	}

	private SharedPreferences referrer(String referrer) {
		Context context = RuntimeEnvironment.getApplication();
		context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
		// sendBroadcast only queues delivery; idling the main looper runs the receiver before the
		// preferences are read.
		shadowOf(Looper.getMainLooper()).idle();
		return context.getSharedPreferences(GrowMobileInstallReceiver.GROW_MOBILE_INSTALL_RECEIVER, 0);
	}

	@Test
	public void debugLogGoesToExternalStorageOnlyOnceConfigured() throws Exception {
		// A separate NemousLog logs before configure, and its line must not reach the file.
		new NemousLog().Debug("before configure");
		NemousLog.getInstance().configure(true);
		NemousLog.getInstance().Debug("after configure");

		String log = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "nemous.log").toPath()), StandardCharsets.UTF_8);
		assertTrue(log.contains("after configure"));
		assertFalse(log.contains("before configure"));
	}
}
