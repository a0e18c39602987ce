/*
 * Closes the sleep-mode dialog without applying it. It hands back RESULT_OK and the dialog's own
 * intent with its flags reset to 0.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.app.Activity;
import android.view.View;

class CancelSleepModeClickListener implements View.OnClickListener {
	
	final DialogSleepMode sleepMode;
	
	CancelSleepModeClickListener(final DialogSleepMode sleepMode) {
		this.sleepMode = sleepMode;
	} 

	@Override
	public void onClick(View v) {
		// The dialog's intent field must be set before this tap, because it is the object returned
		// to the caller.
		sleepMode.intent.setFlags(0);
		sleepMode.setResult(Activity.RESULT_OK, sleepMode.intent);
		sleepMode.finish();
	}

}
