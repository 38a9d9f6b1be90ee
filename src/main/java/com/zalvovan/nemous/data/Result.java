/*
 * Pairs a transaction id with an integer result code.
 */
package com.zalvovan.nemous.data;

/**
 * Class for transaction result.
 * 
 *
 */
public class Result {

	public long transactionId;
	public int result;

	public Result(long transactionId, int result) {
		this.transactionId = transactionId;
		this.result = result;
	}
}
