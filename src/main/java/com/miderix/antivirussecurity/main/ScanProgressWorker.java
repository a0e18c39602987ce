/*
 * Runs on a plain thread and calls ScanProgressLoop.run directly, so the loop blocks this same
 * thread, and the closing broadcast is sent only after the loop returns.
 */
package com.miderix.antivirussecurity.main;

import android.content.Intent;

import com.miderix.antivirussecurity.free.ScanHelper;

/**
 * The worker thread that follows the scan: it runs ScanProgressLoop until ScanAsyncTask has
 * finished, then sends the progress broadcast once more, so the screen shows the final result.
 */
class ScanProgressWorker implements Runnable {
	final ScanLaunchTask parent;

	ScanProgressWorker(ScanLaunchTask parent) {
		this.parent = parent;
	}

	public void run() {
		new ScanProgressLoop(this).run();
		ScanActivity activity = parent.parent.parent;
		// setPackage keeps this broadcast inside the app, like the ones ScanHelper sends.
		activity.sendBroadcast(new Intent(ScanHelper.ACTION_PROGRESS).setPackage(activity
				.getPackageName()));
	}
}
