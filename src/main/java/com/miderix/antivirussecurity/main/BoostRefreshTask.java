/*
 * Refreshes the fragment's RAM display and reposts itself every 5000 ms; removeCallbacks in
 * onPause or onDestroy ends the cycle.
 */
package com.miderix.antivirussecurity.main;

class BoostRefreshTask implements Runnable{

	BoostRefreshTask(BoostFragment boostFragment) {
		this.boostFragment=boostFragment;
	}

	final BoostFragment boostFragment;

	@Override
	public void run() {
		boostFragment.updateRamInfo();
        boostFragment.handler.postDelayed(boostFragment.refreshTask, 5000);

	}

}
