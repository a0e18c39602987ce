/*
 * Animator listener with a single job: when the animation it is attached to ends, it asks the held
 * MainActivity for the next position step, and its other callbacks do nothing.
 */
package com.miderix.antivirussecurity.main;

import android.animation.Animator;

/**
 * Calls animateNextPosition when animateNextPositionTwice ends, so that an item tapped in slot 1
 * goes on from slot 2 into slot 3.
 */
class BackwardAnimationListener implements Animator.AnimatorListener {

	BackwardAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.animateNextPosition();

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
