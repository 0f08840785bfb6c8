/*
 * On any broadcast it receives, schedules a single wake-up alarm two days ahead that fires
 * OnAlarmReceiver; OnAlarmReceiver calls setAlarm again, so the alarms chain.
 */
package com.pritelor.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		setAlarm(context);
	}

	public static void setAlarm(Context context)
	{
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// 2*24*60*60*1000 is 172,800,000 ms, which fits in an int.
		long alarmTime = System.currentTimeMillis() + (2*24*60*60*1000);

		// Cancel matches on the same target and request code 0 and ignores extras, so the previous
		// alarm is removed.
		alarmManager.cancel(getPendingIntent(context,0));

		alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, getPendingIntent(context,alarmTime));
	}

	private static PendingIntent getPendingIntent(Context context,long alarmTime)
	{
		Intent intent = new Intent(context, OnAlarmReceiver.class);
		intent.putExtra("time", alarmTime);
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}
}
