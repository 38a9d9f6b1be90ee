/*
 * Holds a user's type, key, game sequence, phone number and IP as strings, with a field-by-field
 * copy constructor.
 */
package com.zalvovan.nemous.data;

/**
 * class for user information.
 * 
 *
 */
public class User {

	public String userType;
	public String userKey;
	public String userGameSeq;
	public String userPhoneNumber;
	public String userIp;

	/**
	 * constructor
	 *
	 */
	public User(String userType, String userKey, String userGameSeq, String userPhoneNumber, String userIp) {
		this.userType = "";
		this.userKey = "";
		this.userGameSeq = "";
		this.userPhoneNumber = "";
		this.userIp = "";

		this.userType = userType;
		this.userKey = userKey;
		this.userGameSeq = userGameSeq;
		this.userPhoneNumber = userPhoneNumber;
		this.userIp = userIp;
	}

	/**
	 * Copies each field's reference from other; other must be non-null, or the first read throws
	 * NullPointerException.
	 */
	public User(User other) {
		this.userType = "";
		this.userKey = "";
		this.userGameSeq = "";
		this.userPhoneNumber = "";
		this.userIp = "";

		this.userType = other.userType;
		this.userKey = other.userKey;
		this.userGameSeq = other.userGameSeq;
		this.userPhoneNumber = other.userPhoneNumber;
		this.userIp = other.userIp;
	}
}
