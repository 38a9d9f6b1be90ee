/*
 * Stand-in for the maker's billing SDK: a billing result. Response 0 is success.
 */
package net.zalvovan.m.billing.raven.refer;

public class IAPResult {

	private final int response;

	public IAPResult(int response) {
		this.response = response;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public int getResponse() {
		return response;
	}
}
