/*
 * Stand-in for the maker's billing SDK: what a SKU list request asks for.
 */
package net.zalvovan.m.billing.raven.refer;

public class SkuData {

	private final String gameCode;
	private String storeType;
	private String nationCode;
	private String languageCode;
	private String source;

	public SkuData(String storeType, String gameCode) {
		this.storeType = storeType;
		this.gameCode = gameCode;
	}

	public void setStoreType(StoreType storeType) {
		this.storeType = storeType.name();
	}

	public void setNationCode(String nationCode) {
		this.nationCode = nationCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
