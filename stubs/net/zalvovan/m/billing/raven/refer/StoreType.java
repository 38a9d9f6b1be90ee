/*
 * Stand-in for the maker's billing SDK: the stores.
 */
package net.zalvovan.m.billing.raven.refer;

public enum StoreType {
	GooglePlay,
}
