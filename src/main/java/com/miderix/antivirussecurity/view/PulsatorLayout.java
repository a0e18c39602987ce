/*
 * Layout that draws a repeating pulse. start clears any running pulse, adds COUNT full-size
 * PulsatorCircleView children that are each given this layout, and plays their grow-and-fade
 * animators together. stop cancels the set and removes every child. onSizeChanged keeps the centre
 * at half the width and height and the radius at half the shorter side.
 */
package com.miderix.antivirussecurity.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.miderix.antivirussecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Circles that grow from the centre and fade out, one after another, repeating from start until
 * stop.
 */
public class PulsatorLayout extends RelativeLayout {
	private static final int COUNT = 3;
	/**
	 * With COUNT 3 and DURATION 3000, the circles start 1000 ms apart, so a new pulse begins every
	 * second.
	 */
	private static final long DURATION = 3000;

	float centerX, centerY, radius;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean isAnimating;
	private AnimatorSet animatorSet;

	public PulsatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(ContextCompat.getColor(context, R.color.pulsator));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w * 0.5f;
		centerY = h * 0.5f;
		// For a 600 by 400 view: centre (300, 200) and radius 200, so a full circle fits the
		// shorter side.
		radius = Math.min(w, h) * 0.5f;
	}

	public void start() {
		// Calling stop first means a repeated start never stacks a second set of circles.
		stop();
		List<Animator> animators = new ArrayList<Animator>();
		for (int i = 0; i < COUNT; i++) {
			PulsatorCircleView circle = new PulsatorCircleView(this, getContext());
			// Scale 0 keeps each circle hidden while its animators wait out their start delay.
			circle.setScaleX(0f);
			circle.setScaleY(0f);
			addView(circle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			// For i = 0, 1 and 2 this gives 0, 1000 and 2000 ms; multiplying before dividing keeps
			// the integer division exact.
			long delay = i * DURATION / COUNT;
			animators.add(pulse(circle, "scaleX", 0f, 1f, delay));
			animators.add(pulse(circle, "scaleY", 0f, 1f, delay));
			// Alpha falls from 1 to 0 as the scale grows, so each circle has faded out by the time
			// it reaches full size.
			animators.add(pulse(circle, "alpha", 1f, 0f, delay));
		}
		animatorSet = new AnimatorSet();
		animatorSet.playTogether(animators);
		animatorSet.addListener(new PulsatorAnimatorListener(this));
		animatorSet.start();
	}

	/**
	 * Cancels the circles and takes them away.
	 */
	public void stop() {
		if (animatorSet != null) {
			animatorSet.cancel();
			animatorSet = null;
		}
		removeAllViews();
	}

	private static ObjectAnimator pulse(PulsatorCircleView circle, String property, float from,
			float to, long delay) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(circle, property, from, to);
		animator.setDuration(DURATION);
		// The start delay applies only to the first run and repeats follow back to back, so the
		// stagger between the circles is kept.
		animator.setStartDelay(delay);
		// With INFINITE repeats the set never ends on its own, so the pulse runs until stop
		// cancels it.
		animator.setRepeatCount(ObjectAnimator.INFINITE);
		return animator;
	}
}
