package com.miderix.antivirussecurity.main;

import android.animation.Animator;

/**
 * Calls animateRotateBack when the animation ends, which on Android also happens after a cancel.
 */
class MainAnimationEndListener implements Animator.AnimatorListener {
	
	MainAnimationEndListener(MainActivity activity){
		this.activity=activity;
	}
	
	final MainActivity activity;
	
	@Override
	public void onAnimationEnd(Animator animation) {
		activity.animateRotateBack();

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
