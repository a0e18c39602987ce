package com.miderix.antivirussecurity.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmScheduler {
    // Chuyển đổi từ string hh:mm sang Calendar
    public static Calendar parseTime(String inputTime) {
        // Expects "H:mm" or "HH:mm". Input without a colon or with non-numeric parts throws
        // instead of returning.
        String[] parts = inputTime.split(":");
        int hourOfDay = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1]);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);

        // Nếu thời điểm đã trôi qua trong ngày thì set cho ngày mai
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            // For example, "07:30" read at 09:00 gives 07:30 tomorrow, so the first trigger is
            // never in the past.
            calendar.add(Calendar.DATE, 1);
        }

        return calendar;
    }
	// Lập lịch báo động
	public static void scheduleAlarm(Context context) {
        setDailyAlarm(context);
    }

	/**
	 * Cài đặt hẹn giờ chạy tự động lặp lại mỗi ngày.
	 */

    public static void setDailyAlarm(Context context) {

		// Giờ kích hoạt
		Calendar calendar = parseTime(ProtectionSettings.getAutoOnOffTime(context));

        // Uses the stored auto on/off time, which defaults to "00:00".
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("statusoff", Boolean.TRUE);
        // Request code 52 and the AlarmReceiver target must match cancelAlarm. PendingIntent
        // matching ignores extras, so cancelAlarm finds this alarm without "statusoff".
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 52, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Hủy bỏ chạy tác vụ tự động
        alarmManager.cancel(pendingIntent);
		// Cài đặt hẹn giờ chạy tự động
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

	/**
	 * Cancels the daily alarm set by setDailyAlarm. The request code and target must stay
	 * identical for the match.
	 */
	public static void cancelAlarm(Context context) {
		Intent intent = new Intent(context,
				AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context, 52, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(pendingIntent);
	}

}
