/*
 * Stand-in for the maker's billing SDK: a purchase, over the values given to it. The stand-in itself never makes
 * one, since nothing is paid through it.
 */
package net.zalvovan.m.billing.raven;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

	private final String storeType;
	private final String applicationId;
	private final long transactionId;
	private final String transactionIdOnMarket;

	public Purchase(String storeType, String applicationId, long transactionId, String transactionIdOnMarket) {
		this.storeType = storeType;
		this.applicationId = applicationId;
		this.transactionId = transactionId;
		this.transactionIdOnMarket = transactionIdOnMarket;
	}

	public String getStoreType() {
		return storeType;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public long getTransactionId() {
		return transactionId;
	}

	public String getTransactionIdOnMarket() {
		return transactionIdOnMarket;
	}

	public String toJSONString() throws JSONException {
		return new JSONObject()
				.put("storeType", storeType)
				.put("applicationId", applicationId)
				.put("transactionId", transactionId)
				.put("transactionIdOnMarket", transactionIdOnMarket)
				.toString();
	}
}
