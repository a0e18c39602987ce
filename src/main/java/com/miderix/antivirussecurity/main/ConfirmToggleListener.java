package com.miderix.antivirussecurity.main;

import android.view.View;
import android.widget.ToggleButton;

import com.miderix.antivirussecurity.utils.AlarmScheduler;

/**
 * Schedules or cancels the alarm to match the toggle, then closes scheduleDialog, which must
 * already exist.
 */
class ConfirmToggleListener implements View.OnClickListener {

	ConfirmToggleListener(MainActivity activity,
			ToggleButton toggleButton) {
		this.activity = activity;
		this.toggleButton = toggleButton;
	}

	final MainActivity activity;

	private final ToggleButton toggleButton;

	@Override
	public void onClick(View v) {
		if (toggleButton.isChecked()) {
			AlarmScheduler.scheduleAlarm(activity
					.getApplicationContext());
		} else {
			AlarmScheduler.cancelAlarm(activity
					.getApplicationContext());
		}
		activity.scheduleDialog.dismiss();

	}

}
