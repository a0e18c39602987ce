package com.miderix.antivirussecurity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.miderix.antivirussecurity.R;

/**
 * Handles all touches on the main screen. Vertical swipes show or hide the menu, horizontal drags
 * move it, and a tap selects the item under the finger.
 */
class MainTouchListener implements View.OnTouchListener {

	MainTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	boolean swipeLeft;
	boolean gestureConsumed;
	boolean horizontalGesture;
	boolean verticalGesture;

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event, including ACTION_DOWN, stops the idle timer and cancels running animations.
		activity.touched = true;
		activity.stopIdleTimer();
		activity.cancelAnimations();
		activity.updateLayout();
		switch (event.getAction()) {
		// Each new touch resets the gesture state.
		case MotionEvent.ACTION_DOWN:
			activity.downX = event.getX();
			activity.downY = event.getY();
			swipeLeft = false;
			gestureConsumed = false;
			horizontalGesture = false;
			verticalGesture = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement must exceed 15 px before it counts; smaller movement is treated as a tap on
			// release.
			if (horizontalGesture) {
				if (event.getX() - activity.downX > 15) {
					gestureConsumed = true;
					swipeLeft = false;
					horizontalGesture = true;

					if (activity.menuVisible) {
						// Drag time is the travelled fraction of maxX - minX times swipeDuration;
						// for example, 100 px of 400 with 800 ms gives 200 ms.
						activity.dragRight((long) ((event.getX() - activity.downX) / (activity.maxX - activity.minX) * activity.swipeDuration));
					}

				} else if (activity.downX - event.getX() > 15) {
					gestureConsumed = true;
					swipeLeft = true;
					horizontalGesture = true;

					if (activity.menuVisible) {
						activity.dragLeft((long) ((Math.abs(event.getX() - activity.downX))
								/ (activity.maxX - activity.minX) * activity.swipeDuration));
					}

				}
			} else {
				// An upward swipe hides the menu, once per gesture.
				if (activity.downY - event.getY() > 15) {
					if (!verticalGesture) {
						verticalGesture = true;
						gestureConsumed = true;

						if (!horizontalGesture && activity.menuVisible) {
							activity.menuVisible = false;
						}
					}
				} else if (event.getY() - activity.downY > 15) {
					// A downward swipe shows the menu. If the menu is already visible and swiping
					// is allowed, it switches to horizontal dragging.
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
				}
			}

			break;
		case MotionEvent.ACTION_UP:
			// Only a touch that never moved past 15 px counts as a tap.
			if (!gestureConsumed) {
				FragmentTransaction ft = activity.getSupportFragmentManager()
						.beginTransaction();

				if (activity.isEventInView(event, activity.menuItem1)) {
					activity.onClick(activity.menuItem1);
					activity.onFirstMenuClick();
				} else if (activity.isEventInView(event, activity.menuItem2)) {
					// Opens ScanActivity in SD card first-run mode and finishes this activity.
					Intent intent = new Intent(activity, ScanActivity.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("SDCARD", true);
					bundle.putBoolean("FIRSTRUN", true);
					intent.putExtras(bundle);
					activity.startActivity(intent);
					activity.finish();
					activity.onClick(activity.menuItem2);
				} else if (activity.isEventInView(event, activity.menuItem3)) {
					ft.a(R.id.content_frame, new HomeFragment());
					activity.onClick(activity.menuItem3);
				} else if (activity.isEventInView(event, activity.menuItem4)) {
					ft.a(R.id.content_frame, new BoostFragment());
					activity.onClick(activity.menuItem4);
				} else if (activity.isEventInView(event, activity.menuItem5)) {
					ft.a(R.id.content_frame, new BatteryFragment());
					activity.onClick(activity.menuItem5);
				}
				ft.b();
			} else {
				if (horizontalGesture) {
					if (swipeLeft) {
						activity.completeSwipeLeft();
					} else {
						activity.completeSwipeRight();
					}
				}
			}
			break;
		default:
			break;
		}
		// Always returns true so the view keeps receiving the rest of the gesture.
		return true;
	}

}
