/*
 * Reads and sets mobile data through a TelephonyManager fetched fresh from the given context on
 * each call; ModeDialog.applyMode reads the state first and sets it only when it differs.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Mobile data through the platform's own switch. A device that refuses the change throws, and
 * the callers catch and log it.
 */
public class MobileDataHelper {

	public static boolean isMobileDataEnabled(Context context) {
		return telephony(context).isDataEnabled();
	}

	public static void setMobileDataEnabled(boolean enabled, Context context) {
		telephony(context).setDataEnabled(enabled);
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
