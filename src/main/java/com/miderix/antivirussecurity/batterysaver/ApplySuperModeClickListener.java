/*
 * Handles the OK tap of the super-mode dialog. It applies super mode when writing system settings
 * is permitted. Otherwise it opens the permission page for this app and does not apply the mode on
 * this tap.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class ApplySuperModeClickListener implements View.OnClickListener {
	
	final DialogSuperMode superMode;
	
	ApplySuperModeClickListener(final DialogSuperMode superMode) {
		this.superMode = superMode;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// canWrite needs API 23, so the check is guarded by SDK_INT, and older versions apply
		// directly.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

			if (Settings.System.canWrite(superMode.getApplicationContext())) {
				superMode.applySuperMode();
			} else {
				Intent intent = new Intent(
						Settings.ACTION_MANAGE_WRITE_SETTINGS);
				// The package: URI opens the write-settings page scoped to this app.
				intent.setData(Uri.parse("package:"
						+ superMode.getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				superMode.startActivity(intent);
			}

		} else {
			superMode.applySuperMode();
		}
	}

}
