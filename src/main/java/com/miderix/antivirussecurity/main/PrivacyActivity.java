/*
 * Plain screen that only inflates the privacy_activity layout; it keeps no state and reads no
 * extras.
 */
package com.miderix.antivirussecurity.main;

import android.app.Activity;
import android.os.Bundle;

import com.miderix.antivirussecurity.R;

/**
 * Shows the privacy statement, opened from the settings screen.
 */
public class PrivacyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_activity);
	}
}
