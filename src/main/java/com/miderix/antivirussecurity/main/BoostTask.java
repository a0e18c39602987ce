package com.miderix.antivirussecurity.main;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Shows a non-cancelable progress dialog for one second, then reports results. The processes were
 * already killed in performBoost.
 */
class BoostTask extends AsyncTask<Void, Void, Void> {
	BoostTask(BoostFragment boostfragment) {
		this.owner = boostfragment;
	}

	final BoostFragment owner;

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Memory freed is clamped to 0 when available memory did not grow. A difference above
	 * Integer.MAX_VALUE wraps in the int cast. A fragment that left its activity during the wait,
	 * as on a rotation, has nowhere to show the results, so they are dropped.
	 */
	protected void onPostExecute(Void result) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		if (owner.getActivity() == null) {
			return;
		}
		owner.updateRamInfo();
		ActivityManager actvityManager = (ActivityManager) owner.getActivity()
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		actvityManager.getMemoryInfo(memInfo);
		owner.memAfterBoost = memInfo.availMem;
		if (owner.memAfterBoost > owner.memBeforeBoost) {
			owner.memoryCleared = (int) (owner.memAfterBoost - owner.memBeforeBoost);
		} else {
			owner.memoryCleared = 0;
		}
		owner.showBoostDialog(String.valueOf(owner.processesKilled),
				BoostFragment.formatBytes(owner.memoryCleared, 0),
				BoostFragment.formatBytes(owner.cacheCleared, 0));
	};

	protected void onPreExecute() {

		owner.progressDialog = new ProgressDialog(owner.getActivity());
		owner.progressDialog.setMessage("running ...");
		owner.progressDialog.setCancelable(false);
		owner.progressDialog.show();
	};

}
