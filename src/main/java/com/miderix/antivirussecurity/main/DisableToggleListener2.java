/*
 * Click handler built from a fixed pair of toggles, so each click forces the same states whatever
 * they showed before. It leaves the toggles as EnableToggleListener2 does, with enableToggle
 * checked and disableToggle unchecked, so only the stored setPaymentState value and the time
 * picker tell the two apart.
 */
package com.miderix.antivirussecurity.main;

import android.view.View;
import android.widget.ToggleButton;

import com.miderix.antivirussecurity.utils.ProtectionSettings;

/**
 * Calls showTimePicker, leaves enableToggle checked and saves false. The constructor takes
 * disableToggle first.
 */
class DisableToggleListener2 implements View.OnClickListener {

	DisableToggleListener2(MainActivity activity,
			ToggleButton disableToggle, ToggleButton enableToggle) {
		this.activity = activity;
		this.disableToggle = disableToggle;
		this.enableToggle = enableToggle;
	}

	final MainActivity activity;

	private final ToggleButton disableToggle;

	private final ToggleButton enableToggle;

	@Override
	public void onClick(View v) {
		activity.showTimePicker();
		disableToggle.setChecked(false);
		enableToggle.setChecked(true);
		ProtectionSettings.setPaymentState(
				activity.getApplicationContext(), false);

	}

}
