/*
 * Stand-in for the maker's billing SDK: answers initialize.
 */
package net.zalvovan.m.billing.raven.listener;

import net.zalvovan.m.billing.raven.refer.IAPResult;

public interface OnInitializeListener {
	void onInitialize(IAPResult result);
}
