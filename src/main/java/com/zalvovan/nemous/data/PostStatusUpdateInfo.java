/*
 * Six public string fields for a status post, all null until assigned.
 */
package com.zalvovan.nemous.data;

public class PostStatusUpdateInfo {
	public String _name;
	public String _caption;
	public String _description;
	public String _link;
	public String _pictureURL;
	public String _message;
}
