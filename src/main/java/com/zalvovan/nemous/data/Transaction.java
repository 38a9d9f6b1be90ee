/*
 * Holds a purchase's product, type, gift flag, country and language, plus purchases and verifyType
 * filled in later through setters.
 */
package com.zalvovan.nemous.data;

/**
 * class for transaction information.
 * 
 *
 */
public class Transaction {

	public String productId;
	public String purchaseType;
	public String giftFlag;
	public String countryCode;
	public String languageCode;
	public String purchases;
	public String verifyType;

	/**
	 * Only purchases and verifyType keep their empty-string defaults; the other five take the
	 * arguments, so null arguments stay null.
	 */
	public Transaction(String productId, String purchaseType, String giftFlag, String countryCode, String languageCode) {
		this.productId = "";
		this.purchaseType = "";
		this.giftFlag = "";
		this.countryCode = "";
		this.languageCode = "";
		this.purchases = "";
		this.verifyType = "";

		this.productId = productId;
		this.purchaseType = purchaseType;
		this.giftFlag = giftFlag;
		this.countryCode = countryCode;
		this.languageCode = languageCode;
	}

	public void setPurchases(String purchases) {
		this.purchases = purchases;
	}

	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}
}
