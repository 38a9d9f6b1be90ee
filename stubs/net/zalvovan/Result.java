/*
 * Stand-in for the maker's platform SDK: the result every call answers with. Code 0 is success.
 */
package net.zalvovan;

public class Result {

	public static final int SUCCESS = 0;
	public static final int FAILED = -1;

	private final int code;

	public Result(int code) {
		this.code = code;
	}

	public boolean isSuccess() {
		return code == SUCCESS;
	}

	public int getCode() {
		return code;
	}
}
