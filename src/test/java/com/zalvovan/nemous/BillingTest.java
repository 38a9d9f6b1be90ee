/*
 * Robolectric tests of the billing path: each test launches a fresh DropBlock and checks the
 * fields that billing fills in. The SKU test supplies a catalogue through store.json in the app's
 * files directory, and the refusal test supplies two IapInitializeAck values. The last two tests
 * read InAppPurchase's private listeners by reflection and fire purchase and remaining-transaction
 * callbacks directly.
 */
package com.zalvovan.nemous;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvovan.nemous.data.IapInitializeAck;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.zalvovan.m.billing.raven.Purchase;
import net.zalvovan.m.billing.raven.listener.OnGetRemainTransactionsListener;
import net.zalvovan.m.billing.raven.listener.OnPurchaseListener;
import net.zalvovan.m.billing.raven.refer.IAP;
import net.zalvovan.m.billing.raven.refer.IAPResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	private DropBlock game;

	@Before
	public void launch() {
		game = Robolectric.buildActivity(DropBlock.class).setup().get();
	}

	@Test
	public void skuListHandsTheCatalog() throws Exception {
		// Written after setup, so the test relies on requestSkuList reading the file when called.
		Files.write(new File(game.getFilesDir(), "store.json").toPath(),
				"[{\"productId\": \"gem_10\"}, {\"productId\": \"gem_50\"}]".getBytes(StandardCharsets.UTF_8));
		game._zalvovanS.requestSkuList();
		assertEquals(2, game.skuList.size());
		assertTrue(game.skuList.get(1).toString().contains("gem_50"));
	}

	@Test
	public void purchaseIsRefusedUnpaid() {
		// With an empty second argument nothing is expected to be reported; with "app" the
		// expected result is a BILLING_UNAVAILABLE failure and no verify request.
		game._inAppPurchase.Initialize(new IapInitializeAck("41", "", "Gems", "gem_10", 10, "USD"));
		assertNull(game.verifyFailed);

		game._inAppPurchase.Initialize(new IapInitializeAck("42", "app", "Gems", "gem_10", 10, "USD"));
		assertEquals(Integer.valueOf(IAP.BILLING_UNAVAILABLE), game.verifyFailed);
		assertNull(game.requestVerify);
	}

	@SuppressWarnings("unchecked")
	private <T> T listener(String name) throws Exception {
		Field field = InAppPurchase.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(game._inAppPurchase);
	}

	@Test
	public void paidPurchaseIsSentForVerification() throws Exception {
		Purchase purchase = new Purchase("googleplay", "app", 42L, "GPA.42");
		this.<OnPurchaseListener>listener("purchaseListener").onPurchase(new IAPResult(0), purchase);
		// Expected: market type 1, the purchase's JSON wrapped in a one-element array, remain
		// false, and its order ID. The purchase is also expected to be kept under its ID 42.
		assertArrayEquals(new Object[] { 1, "[" + purchase.toJSONString() + "]", false, "GPA.42" }, game.requestVerify);
		assertEquals(purchase, game._inAppPurchase.mPurchases.get(42L));
	}

	@Test
	public void onlyTheGooglePlayRemainingPurchaseIsSent() throws Exception {
		Purchase other = new Purchase("appstore", "app", 7L, "AS.7");
		Purchase google = new Purchase("googleplay", "app", 8L, "GPA.8");
		// Of the two remaining purchases, only the googleplay one is expected in requestVerify,
		// with remain true, and only one is expected in mPurchases.
		this.<OnGetRemainTransactionsListener>listener("remainListener").onGetRemainTransactions(new IAPResult(0), List.of(other, google));
		assertArrayEquals(new Object[] { 1, "[" + google.toJSONString() + "]", true, "GPA.8" }, game.requestVerify);
		assertEquals(1, game._inAppPurchase.mPurchases.size());
	}
}
