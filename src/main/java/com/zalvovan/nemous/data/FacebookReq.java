/*
 * A plain holder for title, message and target strings, all null until set.
 */
package com.zalvovan.nemous.data;

public class FacebookReq {
	public String _title;
	public String _message;
	public String _target;
}
