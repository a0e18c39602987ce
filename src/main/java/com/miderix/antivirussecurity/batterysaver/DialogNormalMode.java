/*
 * Normal mode dialog: onCreate fills the shared layout with this mode's title and settings text,
 * then wires OK and Cancel to listeners that hold this dialog, and applyNormalMode applies the
 * mode's fixed values.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.media.AudioManager;
import android.os.Bundle;

import com.miderix.antivirussecurity.R;

/**
 * Keeps the phone usable: mid brightness, a one-minute timeout, Wi-Fi, mobile data and Bluetooth on,
 * and the ringer on.
 */
public class DialogNormalMode extends ModeDialog {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showMode(savedInstanceState, R.string.normal_mode, R.string.normal_mode_settings);
		okButton.setOnClickListener(new ApplyNormalModeClickListener(this));
		cancelButton.setOnClickListener(new CancelNormalModeClickListener(this));
	}

	public void applyNormalMode() {
		// 128 sits near the middle of the 0 to 255 brightness range, and 60000 ms is the
		// one-minute timeout.
		applyMode(128, 60000, true, true, true, AudioManager.RINGER_MODE_NORMAL);
	}
}
