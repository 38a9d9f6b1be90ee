/*
 * Seven public string fields describing a product listing, amount included as text.
 */
package com.zalvovan.nemous.data;

public class SkuInfo {
	public String _amount;
	public String _currentCd;
	public String _marketId;
	public String _dispName;
	public String _currencySymbol;
	public String _dispNote;
	public String _productId;
}
