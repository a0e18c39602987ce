/*
 * Runs a scan off the UI thread and writes its outcome straight into fields of the owning
 * ScanActivity. It first runs a scan through a fresh ScanHelper. When the static sdAvailable flag
 * is set, it then scans the top-level entries of external storage. When done it fills the
 * activity's progress bar to 100.
 */
package com.miderix.antivirussecurity.main;

import android.os.AsyncTask;
import android.os.Environment;

import com.miderix.antivirussecurity.free.ScanHelper;

class ScanAsyncTask extends AsyncTask {
	final ScanActivity activity;

	ScanAsyncTask(ScanActivity activ) {
		super();
		activity = activ;
	}

	protected String runScan(String... param) {
		activity.helper = new ScanHelper(activity.getApplicationContext());
		activity.result = activity
				.helper.scan(false);
		if (ScanActivity
				.sdAvailable) {
			activity
					.files = Environment
							.getExternalStorageDirectory().listFiles();
			activity
					.helper.scanFiles(activity.files);
			activity.extraResult =activity
									.helper.getFileResult();
		}
		return null;
	}

	protected void updateProgress(String result) {
		activity.progressBar.setProgress(100.0F);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return runScan((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		updateProgress((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
