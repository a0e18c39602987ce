/*
 * Mirrors an animator's lifecycle into the isAnimating field of the PulsatorLayout it was built
 * with: true on start, false on end or cancel, unchanged on repeat.
 */
package com.miderix.antivirussecurity.view;

import android.animation.Animator;

class PulsatorAnimatorListener
        implements Animator.AnimatorListener {
    final PulsatorLayout layout;

    PulsatorAnimatorListener(PulsatorLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        layout.isAnimating = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.isAnimating = true;
    }
}
