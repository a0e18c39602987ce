package com.miderix.antivirussecurity.main;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.ViewPropertyAnimator;

/**
 * When the menu animation ends, it resets the five labels and fades overlayView to full opacity
 * over 400 ms.
 */
class MenuAnimationListener implements Animator.AnimatorListener {

	MenuAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@SuppressLint("NewApi")
	@Override
	public void onAnimationEnd(Animator animation) {
		activity.menuItem1.setLabel("Menu-1");
		activity.menuItem2.setLabel("Menu-2");
		activity.menuItem3.setLabel("Menu-3");
		activity.menuItem4.setLabel("Menu-4");
		activity.menuItem5.setLabel("Menu-5");
		ViewPropertyAnimator animator = activity.overlayView.animate().alpha(1f)
				.setDuration(400);
		animator.start();
		animator.setListener(new FadeInListener(this));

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
