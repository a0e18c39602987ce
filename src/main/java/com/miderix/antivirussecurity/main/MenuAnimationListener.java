/*
 * Animator callback whose only active method is onAnimationEnd; the other three are empty. It sets
 * fixed labels on MainActivity's five menu items and fades menuView in, handing itself to the
 * FadeInListener attached to that fade.
 */
package com.miderix.antivirussecurity.main;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.ViewPropertyAnimator;

/**
 * When the menu animation ends, it resets the five labels and fades menuView to full opacity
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
		// Literal strings rather than resources, so these labels are not translated.
		activity.firstMenuItem.setLabel("Menu-1");
		activity.secondMenuItem.setLabel("Menu-2");
		activity.thirdMenuItem.setLabel("Menu-3");
		activity.fourthMenuItem.setLabel("Menu-4");
		activity.fifthMenuItem.setLabel("Menu-5");
		ViewPropertyAnimator animator = activity.menuView.animate().alpha(1f)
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
