/*
 * Stand-in for the maker's platform SDK: logging and game logs. There is no log server: a game log
 * is written as one line to Android's log.
 */
package net.zalvovan;

import java.util.Map;

public class Log {

	public static void i(String tag, String message) {
		android.util.Log.i(tag, message);
	}

	public static void sendGameLog(int logId, int logSubId, String userNo, Map<String, Object> subLog) {
		android.util.Log.i("GameLog", "logId=" + logId + " logSubId=" + logSubId + " userNo=" + userNo + " " + subLog);
	}
}
