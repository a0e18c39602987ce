/*
 * Accessors for protection and scheduling options, stored through the inherited PrefsHelper
 * methods in the same preferences as AppSettings. The auto on/off time string written here is read
 * by AlarmScheduler.setDailyAlarm to set the daily notification alarm.
 */
package com.miderix.antivirussecurity.utils;

import android.content.Context;

import com.miderix.antivirussecurity.R;

public class ProtectionSettings extends PrefsHelper{


	public static String autoOnOffKey = "Autoonoff";
	public static String lastScanTimeKey = "timequet";
	public static String privacyKey = "privacy";
	public static String realProtectionKey = "real-Protection";
	public static String webKey = "web";
	public static String paymentKey = "payment";
	public static String updateKey = "update";
	public static String scheduleKey = "datlich";


	/**
	 * Defaults to "00:00"; AlarmScheduler.parseTime splits the value on ':' into hour and minute,
	 * so the default schedules the next midnight and any stored value must keep that form.
	 */
	public static String getAutoOnOffTime(Context context) {
		return getString(context, autoOnOffKey, "00:00");
	}

	public static void setAutoOnOffTime(Context context, String value) {
		setString(context, autoOnOffKey, value);
	}

	public static void setRealProtection(Context context, boolean value) {
		setBoolean(context, realProtectionKey, value);
	}

	public static String getLastScanTime(Context context) {
		// When nothing is stored, the text of R.string.unknown is returned.
		return getString(context, lastScanTimeKey, context.getString(R.string.unknown));
	}

	public static void setLastScanTime(Context context, String value){
		setString(context, lastScanTimeKey, value);
	}

	public static void setWeb(Context context, boolean value) {
		setBoolean(context, webKey, value);
	}

	public static void setPayment(Context context, boolean value) {
		setBoolean(context, paymentKey, value);
	}

	public static boolean isRealProtection(Context context) {
		return getBoolean(context, realProtectionKey, false);
	}

	public static void setPaymentState(Context context, boolean value){
		setBoolean(context, paymentKey, value);
	}

	public static boolean isWeb(Context context) {
		return getBoolean(context, webKey, false);
	}

	public static boolean isPayment(Context context) {
		return getBoolean(context, paymentKey, false);
	}

	public static void setUpdate(Context context, boolean value) {
		setBoolean(context, updateKey, value);
	}

	/**
	 * Reads the same key as isPayment but defaults to true: before anything is written, isPayment
	 * returns false and this returns true; after setPayment or setPaymentState both agree.
	 */
	public static boolean isPaymentEnabled(Context context)
	{
		return getBoolean(context, paymentKey , true);
	}


	public static boolean isUpdate(Context context) {
		return getBoolean(context, updateKey , false);
	}
}
