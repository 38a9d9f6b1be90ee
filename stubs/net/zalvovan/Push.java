/*
 * Stand-in for the maker's platform SDK: push notifications. There is no push server: the push
 * setting is kept in the app's SharedPreferences, a sent push is one log line per recipient, and a
 * local notification is an alarm of the system AlarmManager.
 */
package net.zalvovan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.List;

public class Push {

	public static final String ACTION_LOCAL_NOTIFICATION = "net.zalvovan.LOCAL_NOTIFICATION";

	private static final String TAG = "Push";
	private static final String PREFERENCES = "zalvovan_push";

	public interface GetUsePushNotificationListener {
		void onGet(Result result, boolean use);
	}

	public interface SetUsePushNotificationListener {
		void onSet(Result result);
	}

	public interface SendPushNotificationListener {
		void onSend(Result result);
	}

	private static SharedPreferences preferences() {
		return Configuration.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static void getUsePushNotification(GetUsePushNotificationListener listener) {
		listener.onGet(new Result(Result.SUCCESS), preferences().getBoolean("use", true));
	}

	public static void setUsePushNotification(boolean use, SetUsePushNotificationListener listener) {
		preferences().edit().putBoolean("use", use).commit();
		listener.onSet(new Result(Result.SUCCESS));
	}

	public static void sendPushNotification(String message, List<String> playerIDList, SendPushNotificationListener listener) {
		if (message == null || message.isEmpty() || playerIDList == null || playerIDList.isEmpty()) {
			listener.onSend(new Result(Result.FAILED));
			return;
		}
		for (String playerID : playerIDList) {
			Log.i(TAG, "push to " + playerID + ": " + message);
		}
		listener.onSend(new Result(Result.SUCCESS));
	}

	/** Schedules the notification at now + seconds and returns its ID. The last argument is unused here. */
	public static int setLocalNotification(int seconds, String body, int number, String soundName, Object last) {
		SharedPreferences preferences = preferences();
		int id = preferences.getInt("lastLocalNotificationID", 0) + 1;
		preferences.edit().putInt("lastLocalNotificationID", id).commit();

		Intent intent = new Intent(ACTION_LOCAL_NOTIFICATION)
				.putExtra("body", body)
				.putExtra("number", number)
				.putExtra("sound", soundName);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(Configuration.getContext(), id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		alarmManager().set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L, pendingIntent);
		return id;
	}

	/** False when no notification with that ID is scheduled. */
	public static boolean cancelLocalNotification(int id) {
		PendingIntent pendingIntent = PendingIntent.getBroadcast(Configuration.getContext(), id,
				new Intent(ACTION_LOCAL_NOTIFICATION), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (pendingIntent == null) {
			return false;
		}
		alarmManager().cancel(pendingIntent);
		pendingIntent.cancel();
		return true;
	}

	private static AlarmManager alarmManager() {
		return (AlarmManager) Configuration.getContext().getSystemService(Context.ALARM_SERVICE);
	}
}
