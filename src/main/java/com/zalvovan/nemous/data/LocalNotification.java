/*
 * Holds a notification's title, message, request code and seconds value; strings start null.
 */
package com.zalvovan.nemous.data;

/**
 * notification information.
 * 
 *
 */
public class LocalNotification {
    public String _title;
    public String _message;
    public int _requestCode;
    public int _seconds;
}
