/*
 * Closes the custom-mode dialog without applying anything. It returns RESULT_OK with the launching
 * intent's flags set to 0, where applyCustomMode sets 1.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.app.Activity;
import android.view.View;

class CancelCustomModeClickListener implements View.OnClickListener {

	final Dialog_CustomMode customMode;

	CancelCustomModeClickListener(final Dialog_CustomMode customMode) {
		this.customMode = customMode;
	}

	@Override
	public void onClick(View v) {
		// setFlags replaces every flag, so the caller sees exactly 0. This relies on onCreate
		// having already stored the intent.
		customMode.intent.setFlags(0);
		customMode.setResult(Activity.RESULT_OK, customMode.intent);
		customMode.finish();
	}

}
