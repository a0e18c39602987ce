/*
 * Second posted step of the scan start: it is built on the UI thread and creates the ScanAsyncTask
 * in its constructor, so ScanProgressLoop can poll that same task's status through this object.
 */
package com.miderix.antivirussecurity.main;

/**
 * On the UI thread: executes ScanAsyncTask, starts TimerThread on its own thread, and starts the
 * worker that follows the scan.
 */
class ScanLaunchTask implements Runnable {
	final ScanStartTask parent;
	final ScanAsyncTask task;

	ScanLaunchTask(ScanStartTask parent) {
		this.parent = parent;
		task = new ScanAsyncTask(parent.parent);
	}

	public void run() {
		// runScan takes String parameters, so the array handed on has to be a String[].
		task.execute(new String[0]);
		// The thread is kept on the activity so that onDestroy can interrupt it.
		parent.parent.timerThread = new Thread(new TimerThread(parent.parent));
		parent.parent.timerThread.start();
		new Thread(new ScanProgressWorker(this)).start();
	}
}
