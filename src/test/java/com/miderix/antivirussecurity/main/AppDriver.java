/*
 * Helpers that drive the paused Robolectric main looper. start builds MainActivity and idles it,
 * and idle advances the looper's clock. touch and tap send synthetic events straight to menuView.
 * waitUntil polls a condition while draining the looper, for work that finishes on other threads.
 */
package com.miderix.antivirussecurity.main;

import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: starts it, touches the menu, and waits for work on other
 * threads.
 */
final class AppDriver {

	/**
	 * Started as the launcher starts it, with the intro and its fade played out.
	 */
	static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(2000);
		return activity;
	}

	static void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * One gesture on the menu: down at the first point, through the others, up at the last.
	 */
	static void touch(MainActivity activity, float... xy) {
		for (int i = 0; i < xy.length; i += 2) {
			// The arguments come in (x, y) pairs: the first pair is DOWN, the last pair UP and any
			// pairs between MOVE; a single pair gives only a DOWN.
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// The pair index i doubles as the event time, so times rise 0, 2, 4 ms within one
			// gesture.
			MotionEvent event = MotionEvent.obtain(0, i, action, xy[i], xy[i + 1], 0);
			activity.menuView.dispatchTouchEvent(event);
			event.recycle();
		}
		// Idling one second afterwards runs whatever the gesture posted within that time.
		idle(1000);
	}

	static void tap(MainActivity activity, View item) {
		// Uses the item's centre in its parent's coordinates; the same point is sent as DOWN and
		// UP, a tap without movement.
		float x = item.getX() + item.getWidth() / 2f;
		float y = item.getY() + item.getHeight() / 2f;
		touch(activity, x, y, x, y);
	}

	static void waitUntil(Callable<Boolean> done) throws Exception {
		// Has a 20-second wall-clock limit; each pass runs the looper's due tasks, then sleeps 20
		// ms so other threads can progress.
		long end = System.currentTimeMillis() + 20000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
