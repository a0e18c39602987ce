/*
 * Sleep mode dialog: onCreate shows this mode's title and settings in the shared layout and wires
 * OK and Cancel to listeners holding this dialog, and applySleepMode applies the fixed values.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.media.AudioManager;
import android.os.Bundle;

import com.miderix.antivirussecurity.R;

/**
 * For the night: low brightness, a short timeout, every radio off and the ringer silent.
 */
public class DialogSleepMode extends ModeDialog {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showMode(savedInstanceState, R.string.sleep_mode, R.string.sleep_mode_settings);
		okButton.setOnClickListener(new ApplySleepModeClickListener(this));
		cancelButton.setOnClickListener(new CancelSleepModeClickListener(this));
	}

	public void applySleepMode() {
		// 25 of 255 is the low brightness and 30000 ms a thirty-second timeout; the three false
		// radio flags switch each radio off only if it is on.
		applyMode(25, 30000, false, false, false, AudioManager.RINGER_MODE_SILENT);
	}
}
