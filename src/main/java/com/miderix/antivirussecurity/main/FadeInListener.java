/*
 * Listener on the fade that follows the intro: when it ends, it marks the menu visible on the
 * activity reached through the MenuAnimationListener and schedules the first idle step.
 */
package com.miderix.antivirussecurity.main;

import android.animation.Animator;

/**
 * When the fade after the intro ends, the menu counts as shown and the idle timer starts.
 */
class FadeInListener implements Animator.AnimatorListener {

	FadeInListener(MenuAnimationListener listener) {
		this.owner = listener;
	}

	final MenuAnimationListener owner;

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.activity.menuVisible = true;
		// Only this first run is posted here, DELAY ms later; after that, IdleTimerTask reposts
		// itself.
		owner.activity.handler.postDelayed(owner.activity.idleTask, IdleTimerTask.DELAY);

	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

}
