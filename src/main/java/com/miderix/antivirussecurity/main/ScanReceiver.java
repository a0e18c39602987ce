/*
 * Any broadcast it receives makes the owning ScanActivity refresh its scan result, whatever the
 * broadcast's action or extras.
 */
package com.miderix.antivirussecurity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScanReceiver extends BroadcastReceiver {
	final ScanActivity activity;

	ScanReceiver(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		activity
			.refreshScanResult();
	}

}
