/*
 * Carries a product registration: transaction id, application and product ids, access token,
 * currency code and integer amount.
 */
package com.zalvovan.nemous.data;

/**
 * class for register product.
 * 
 *
 */
public class Regist {

	public long transactionId;
	/* ApplicationId */
	public String applicationId;
	/** Product related */
	public String productId;
	/** accessToken */
	public String accessToken;
	/** currencyCode */
	public String currencyCd;
	/** amount */
	public int amount;

	/**
	 * Every default set first is replaced by its argument just after, so a null argument leaves
	 * that field null.
	 */
	public Regist(long transactionId, String applicationId, String productId, String accessToken, String currencyCd,
			int amount) {
		this.transactionId = 0;
		this.applicationId = "";
		this.productId = "";
		this.accessToken = "";
		this.currencyCd = "";
		this.amount = 0;

		this.transactionId = transactionId;
		this.applicationId = applicationId;
		this.productId = productId;
		this.accessToken = accessToken;
		this.currencyCd = currencyCd;
		this.amount = amount;
	}
}
