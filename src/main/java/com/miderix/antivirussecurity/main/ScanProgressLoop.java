/*
 * Polling loop on the worker thread: it watches the ScanAsyncTask held by ScanLaunchTask and
 * returns once that task is FINISHED or the thread is interrupted.
 */
package com.miderix.antivirussecurity.main;

import android.os.AsyncTask;

/**
 * While the scan runs, posts ScanProgressTask to the UI thread once a second.
 */
class ScanProgressLoop implements Runnable {
	final ScanProgressWorker parent;

	ScanProgressLoop(ScanProgressWorker parent) {
		this.parent = parent;
	}

	public void run() {
		while (parent.parent.task.getStatus() != AsyncTask.Status.FINISHED) {
			// The chain of parents leads from the worker back to ScanActivity.
			parent.parent.parent.parent.runOnUiThread(new ScanProgressTask(this));
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
