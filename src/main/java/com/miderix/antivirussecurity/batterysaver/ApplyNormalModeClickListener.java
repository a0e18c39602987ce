/*
 * Handles the OK tap of the normal-mode dialog. It applies normal mode immediately when the app
 * may write system settings, and otherwise sends the user to the permission screen without
 * applying anything.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class ApplyNormalModeClickListener implements View.OnClickListener {

	final DialogNormalMode normalMode;

	ApplyNormalModeClickListener(final DialogNormalMode normalMode) {
		this.normalMode = normalMode;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// canWrite is API 23 and later only, which is why this branch is version-guarded and
		// NewApi is suppressed; below API 23 the mode is applied without a check.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

			if (Settings.System.canWrite(normalMode.getApplicationContext())) {
				normalMode.applyNormalMode();
			} else {
				Intent intent = new Intent(
						Settings.ACTION_MANAGE_WRITE_SETTINGS);
				// The package: URI points the settings screen at this app's own entry.
				intent.setData(Uri.parse("package:"
						+ normalMode.getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				normalMode.startActivity(intent);
			}

		} else {
			normalMode.applyNormalMode();
		}

	}

}
