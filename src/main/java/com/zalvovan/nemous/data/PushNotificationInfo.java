/*
 * Holds a user list string and a message, both empty by default.
 */
package com.zalvovan.nemous.data;

public class PushNotificationInfo {
	public String _userListString;
	public String _message;
	
	public PushNotificationInfo() {
		_userListString = "";
		_message = "";
	}
}
