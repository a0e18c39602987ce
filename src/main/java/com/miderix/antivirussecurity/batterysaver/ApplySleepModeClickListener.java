/*
 * Handles the OK tap of the sleep-mode dialog. If the app may write system settings, sleep mode is
 * applied now; if not, the user is taken to the permission page, and the mode is applied only on a
 * later tap.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class ApplySleepModeClickListener implements View.OnClickListener {

	final DialogSleepMode sleepMode;

	ApplySleepModeClickListener(final DialogSleepMode sleepMode) {
		this.sleepMode = sleepMode;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// The runtime write-settings check exists only from API 23, so earlier versions fall
		// through to applying directly.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

			if (Settings.System.canWrite(sleepMode.getApplicationContext())) {
				sleepMode.applySleepMode();
			} else {
				Intent intent = new Intent(
						Settings.ACTION_MANAGE_WRITE_SETTINGS);
				intent.setData(Uri.parse("package:"
						+ sleepMode.getPackageName()));
				// NEW_TASK is added so the system permission screen can be launched from this
				// listener's call.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				sleepMode.startActivity(intent);
			}

		} else {
			sleepMode.applySleepMode();
		}

	}

}
