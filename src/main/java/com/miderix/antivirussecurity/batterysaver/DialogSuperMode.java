/*
 * Super mode dialog: onCreate shows this mode's title and settings in the shared layout and wires
 * OK and Cancel to listeners holding this dialog, and applySuperMode applies the fixed values.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.media.AudioManager;
import android.os.Bundle;

import com.miderix.antivirussecurity.R;

/**
 * Saves the most: the lowest brightness, the shortest timeout, every radio off and the ringer
 * silent.
 */
public class DialogSuperMode extends ModeDialog {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showMode(savedInstanceState, R.string.super_mode, R.string.super_mode_settings);
		okButton.setOnClickListener(new ApplySuperModeClickListener(this));
		cancelButton.setOnClickListener(new CancelSuperModeClickListener(this));
	}

	public void applySuperMode() {
		// 0 is the bottom of the 0 to 255 range and 15000 ms the fifteen-second timeout, the
		// lowest values of the three fixed modes.
		applyMode(0, 15000, false, false, false, AudioManager.RINGER_MODE_SILENT);
	}
}
