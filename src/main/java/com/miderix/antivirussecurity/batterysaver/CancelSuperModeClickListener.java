/*
 * Closes the super-mode dialog without applying it. It returns RESULT_OK with the dialog's intent,
 * whose flags are overwritten with 0.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.app.Activity;
import android.view.View;

class CancelSuperModeClickListener implements View.OnClickListener {

	final DialogSuperMode superMode;

	CancelSuperModeClickListener(final DialogSuperMode superMode) {
		this.superMode = superMode;
	}

	@Override
	public void onClick(View v) {
		// setFlags(0) clears every flag on the intent before it is handed back as the result.
		superMode.intent.setFlags(0);
		superMode.setResult(Activity.RESULT_OK, superMode.intent);
		superMode.finish();
	}

}
