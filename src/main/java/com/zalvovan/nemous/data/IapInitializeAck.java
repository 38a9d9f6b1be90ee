/*
 * Carries the values returned by an in-app purchase setup: application, transaction and product
 * ids, product name, an integer amount and a currency unit.
 */
package com.zalvovan.nemous.data;

/**
 * iap initialize ack.
 *
 */
public class IapInitializeAck {
    public String _applicationId;
    public String _transactionId ; // Transaction ID
    public String _productId; // productId
    public String _productName; // Product name
    public int _amount;    // Currency quantity 
    public String _currencyUnit; // Currency unit

    /**
     * The argument order differs from the field order, with transactionId first and appid second,
     * so callers must pass them in that order.
     */
    public IapInitializeAck(String transactionId, String appid, String productname, String productid,
                            int amount, String currencyunit)
    {
        _transactionId = transactionId;
        _applicationId = appid;
        _productName = productname;
        _productId = productid;
        _amount = amount;
        _currencyUnit = currencyunit;
    }
}
