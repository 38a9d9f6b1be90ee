/*
 * Stand-in for the maker's billing SDK. There is no store here: the catalog is read from store.json in
 * the app's files directory, a list of products such as
 *   [{"productId": "gem_10", "price": "0.99", "currency": "USD"}]
 * (no file: no SKUs), and nothing is ever paid: every purchase answers BILLING_UNAVAILABLE.
 */
package net.zalvovan.m.billing.raven.refer;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.zalvovan.m.billing.raven.Purchase;
import net.zalvovan.m.billing.raven.listener.OnGetRemainTransactionsListener;
import net.zalvovan.m.billing.raven.listener.OnInitializeListener;
import net.zalvovan.m.billing.raven.listener.OnPurchaseListener;
import net.zalvovan.m.billing.raven.listener.OnSkuListener;

import org.json.JSONArray;
import org.json.JSONException;

public class IAP {

	public static final String CATALOG_FILE = "store.json";

	public static final int OK = 0;
	/** What every purchase answers: the stand-in takes no payment. */
	public static final int BILLING_UNAVAILABLE = 3;
	public static final int DEVELOPER_ERROR = 5;
	public static final int ERROR = 6;

	private static final String TAG = "IAP";

	private static String skuZone;

	public static boolean createIAP(String storeType, boolean debug) {
		return storeType != null && !storeType.isEmpty();
	}

	public static void setSkuZone(String zone) {
		skuZone = zone;
	}

	/** The catalog's SKUs. */
	public static void skuList(Activity activity, SkuData skuData, OnSkuListener listener) {
		List<IAPSku> skuList = new ArrayList<>();
		File file = new File(activity.getFilesDir(), CATALOG_FILE);
		if (file.exists()) {
			try {
				JSONArray catalog = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				for (int i = 0; i < catalog.length(); i++) {
					skuList.add(new IAPSku(catalog.getJSONObject(i)));
				}
			} catch (JSONException | IOException e) {
				Log.e(TAG, "cannot read " + file, e);
				listener.onSkuList(new IAPResult(ERROR), new ArrayList<IAPSku>());
				return;
			}
		}
		listener.onSkuList(new IAPResult(OK), skuList);
	}

	/** Nothing was paid, so nothing is left unfinished. */
	public static void getRemainTransactions(Activity activity, OnGetRemainTransactionsListener listener) {
		listener.onGetRemainTransactions(new IAPResult(OK), new ArrayList<Purchase>());
	}

	public static void initialize(Activity activity, String applicationId, OnInitializeListener listener) {
		listener.onInitialize(new IAPResult(applicationId == null || applicationId.isEmpty() ? DEVELOPER_ERROR : OK));
	}

	/** Unpaid: BILLING_UNAVAILABLE and no purchase. */
	public static void purchase(Activity activity, String purchaseInfo, long transactionId, OnPurchaseListener listener) {
		Log.i(TAG, "purchase " + transactionId + " refused: " + purchaseInfo);
		listener.onPurchase(new IAPResult(BILLING_UNAVAILABLE), null);
	}
}
