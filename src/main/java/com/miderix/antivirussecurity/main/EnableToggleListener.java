/*
 * Click handler that checks enableToggle, unchecks disableToggle and stores true through
 * ProtectionSettings.setPaymentState with the application context. The toggle pair is fixed at
 * construction, so every click produces the same state.
 */
package com.miderix.antivirussecurity.main;

import android.view.View;
import android.widget.ToggleButton;

import com.miderix.antivirussecurity.utils.ProtectionSettings;

class EnableToggleListener implements View.OnClickListener {

	private final ToggleButton enableToggle;
	private final ToggleButton disableToggle;

	EnableToggleListener(MainActivity activity, ToggleButton enableToggle,
			ToggleButton disableToggle) {
		this.activity = activity;
		this.enableToggle = enableToggle;
		this.disableToggle = disableToggle;
	}

	final MainActivity activity;

	@Override
	public void onClick(View v) {
		enableToggle.setChecked(true);
		disableToggle.setChecked(false);
		ProtectionSettings.setPaymentState(
				activity.getApplicationContext(), true);

	}

}
