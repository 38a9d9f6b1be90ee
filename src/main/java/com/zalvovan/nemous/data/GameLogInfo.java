/*
 * Holds a user number, two log ids and a text field that starts empty rather than null.
 */
package com.zalvovan.nemous.data;

public class GameLogInfo {
	public long _userNo;
	public int  _logId;
	public int  _logSubId;
	public String _stringjson;
	
	public GameLogInfo() {
		_stringjson = "";
	}
}
