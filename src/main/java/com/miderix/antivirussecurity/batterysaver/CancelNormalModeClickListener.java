/*
 * Closes the normal-mode dialog without applying it. It returns RESULT_OK together with the
 * dialog's intent after its flags are cleared to 0.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.app.Activity;
import android.view.View;

class CancelNormalModeClickListener implements View.OnClickListener {

	final DialogNormalMode normalMode;

	CancelNormalModeClickListener(final DialogNormalMode normalMode) {
		this.normalMode = normalMode;
	}

	@Override
	public void onClick(View v) {
		// setFlags replaces all flags rather than adding one, so any flags the launching intent
		// carried are dropped.
		normalMode.intent.setFlags(0);
		normalMode.setResult(Activity.RESULT_OK, normalMode.intent);
		normalMode.finish();
	}

}
