/*
 * Stand-in for the maker's billing SDK: one product of the store's catalog, kept as its catalog entry.
 */
package net.zalvovan.m.billing.raven.refer;

import org.json.JSONObject;

public class IAPSku {

	private final JSONObject entry;

	IAPSku(JSONObject entry) {
		this.entry = entry;
	}

	@Override
	public String toString() {
		return entry.toString();
	}
}
