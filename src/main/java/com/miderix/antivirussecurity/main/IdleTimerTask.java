/*
 * Runnable on the activity's handler that makes one menu step per run and reposts itself DELAY ms
 * later, a loop that FadeInListener starts.
 */
package com.miderix.antivirussecurity.main;

/**
 * Steps the menu one slot and reposts itself every few seconds, until the screen is first touched.
 */
class IdleTimerTask implements Runnable {

	static final long DELAY = 3000;

	IdleTimerTask(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void run() {
		// A run that finds touched set posts nothing, so no later run is left queued.
		if (!activity.touched) {
			activity.animateMenuStep();
			activity.handler.postDelayed(activity.idleTask, DELAY);
		}
	}

}
