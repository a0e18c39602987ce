/*
 * Handles the OK tap of the custom-mode dialog. Where writing system settings is allowed, it
 * applies the mode at once. Otherwise it opens the system screen that grants that right and leaves
 * the mode unapplied until OK is tapped again.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class ApplyCustomModeClickListener implements View.OnClickListener {

	final Dialog_CustomMode customMode;

	ApplyCustomModeClickListener(final Dialog_CustomMode customMode) {
		this.customMode = customMode;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Settings.System.canWrite exists only from API 23, so older versions skip the check and
		// apply directly; the SuppressLint covers this guarded call.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

			if (Settings.System.canWrite(customMode.getApplicationContext())) {
				customMode.applyCustomMode();
			} else {
				Intent intent = new Intent(
						Settings.ACTION_MANAGE_WRITE_SETTINGS);
				intent.setData(Uri.parse("package:"
						+ customMode.getPackageName()));
				// The activity is started through a plain Context-style call, so NEW_TASK is set
				// on the intent that opens the system permission screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				customMode.startActivity(intent);
			}

		} else {
			customMode.applyCustomMode();
		}
	}

}
