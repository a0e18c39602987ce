/*
 * Runnable that seeds the label texts, starts the pulsator and posts ScanLaunchTask to the
 * progress bar's queue, so the launch runs on a later pass of the UI loop.
 */
package com.miderix.antivirussecurity.main;

/**
 * Posted once the scan screen is laid out. It seeds the labels that TimerThread and
 * ScanProgressTask read, starts the pulsator, and posts the launch, so the first frame is drawn
 * before the scan begins.
 */
class ScanStartTask implements Runnable {
	final ScanActivity parent;

	ScanStartTask(ScanActivity parent) {
		this.parent = parent;
	}

	public void run() {
		parent.progressText.setText("...");
		parent.countText.setText("0");
		parent.timerText.setText("00:00");
		parent.pulsator.start();
		parent.progressBar.post(new ScanLaunchTask(this));
	}
}
