/*
 * Touch handler for MainActivity that turns one touch stream into either a tap on one of five menu
 * items or a drag that drives the menu animations. ACTION_DOWN records the start point in the
 * activity and clears the four gesture flags; ACTION_MOVE classifies the drag once it passes 15
 * px; ACTION_UP either dispatches the tap or finishes the step animation. Returning true keeps
 * every later event of the stream coming here.
 */
package com.miderix.antivirussecurity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.miderix.antivirussecurity.R;

class MainTouchListener implements View.OnTouchListener {

	MainTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	/**
	 * Gesture state for the current stream, reset on each ACTION_DOWN.
	 */
	boolean swipeLeft;
	boolean gestureConsumed;
	boolean horizontalGesture;
	boolean verticalGesture;

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event first stops the idle timer, cancels running animations and refreshes the
		// layout, so any touch interrupts an animation in progress.
		activity.touched = true;
		activity.stopIdleTimer();
		activity.cancelAnimations();
		activity.updateLayout();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.downX = event.getX();
			activity.downY = event.getY();
			swipeLeft = false;
			gestureConsumed = false;
			horizontalGesture = false;
			verticalGesture = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once a stream is horizontal, moves are no longer reclassified; each move past 15 px
			// from downX seeks by distance, right drags seeking the shift animations and left
			// drags the move animations.
			if (horizontalGesture) {
				if (event.getX() - activity.downX > 15) {
					gestureConsumed = true;
					swipeLeft = false;
					horizontalGesture = true;

					if (activity.menuVisible) {
						// Drag time is the travelled fraction of rightX - arcStartX times duration;
						// for example, 100 px of 400 with 800 ms gives 200 ms.
						activity.prepareShiftAnimators();
						activity.seekShiftAnimations((long) ((event.getX() - activity.downX) / (activity.rightX - activity.arcStartX) * activity.duration));
					}

				} else if (activity.downX - event.getX() > 15) {
					gestureConsumed = true;
					swipeLeft = true;
					horizontalGesture = true;

					if (activity.menuVisible) {
						activity.prepareMoveAnimations();
						activity.seekMoveAnimations((long) ((Math.abs(event.getX() - activity.downX))
								/ (activity.rightX - activity.arcStartX) * activity.duration));
					}

				}
			} else {
				// Upward drag: its first crossing hides the menu, and later moves do nothing more.
				if (activity.downY - event.getY() > 15) {
					if (!verticalGesture) {
						verticalGesture = true;
						gestureConsumed = true;

						if (!horizontalGesture && activity.menuVisible) {
							activity.menuVisible = false;
						}
					}
				} else if (event.getY() - activity.downY > 15) {
					// Downward drag: with the menu visible and swipeAllowed, it turns the stream
					// horizontal so later moves seek animations; otherwise its first crossing
					// shows the menu.
					if (activity.menuVisible && activity.swipeAllowed) {
						horizontalGesture = true;
					} else {
						horizontalGesture = false;
					}

					if (!verticalGesture) {
						verticalGesture = true;
						gestureConsumed = true;

						if (!horizontalGesture) {
							activity.menuVisible = true;
						}
					}
				} else if (Math.abs(event.getX() - activity.downX) > 15) {
					horizontalGesture = true;
					gestureConsumed = true;
					swipeLeft = activity.downX > event.getX();
				}
			}

			break;
		case MotionEvent.ACTION_UP:
			// No drag crossed 15 px, so the release is a tap; items are tested in order and the
			// first hit wins.
			if (!gestureConsumed) {
				FragmentTransaction ft = activity.getSupportFragmentManager()
						.beginTransaction();

				if (activity.isEventInView(event, activity.firstMenuItem)) {
					activity.onClick(activity.firstMenuItem);
					// The first item replaces no fragment; it shows the schedule dialog instead.
					activity.showScheduleDialog();
				} else if (activity.isEventInView(event, activity.secondMenuItem)) {
					// Starts a scan with SDCARD and FIRSTRUN set and finishes this activity.
					Intent intent = new Intent(activity, ScanActivity.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("SDCARD", true);
					bundle.putBoolean("FIRSTRUN", true);
					intent.putExtras(bundle);
					activity.startActivity(intent);
					activity.finish();
					activity.onClick(activity.secondMenuItem);
				} else if (activity.isEventInView(event, activity.thirdMenuItem)) {
					ft.replace(R.id.content_frame, new HomeFragment());
					activity.onClick(activity.thirdMenuItem);
				} else if (activity.isEventInView(event, activity.fourthMenuItem)) {
					ft.replace(R.id.content_frame, new BoostFragment());
					activity.onClick(activity.fourthMenuItem);
				} else if (activity.isEventInView(event, activity.fifthMenuItem)) {
					ft.replace(R.id.content_frame, new BatteryFragment());
					activity.onClick(activity.fifthMenuItem);
				}
				// Committed even when nothing was replaced, as for the first item or a tap outside
				// every item; an empty transaction changes nothing.
				ft.commit();
			} else {
				// A finished horizontal drag completes the step in its direction; vertical drags
				// need nothing here because menuVisible was already set during the move.
				if (horizontalGesture) {
					if (swipeLeft) {
						activity.animateMenuStep();
					} else {
						activity.animateShiftStep();
					}
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

}
