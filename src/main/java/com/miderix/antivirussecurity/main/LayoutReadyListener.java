/*
 * Global layout callback that runs MainActivity's one-time setup on the first layout pass, once
 * views have been measured. It plays the intro animation, updates the layout and sets
 * layoutInitialized, then records viewPager's starting Y and the total hideOffset.
 */
package com.miderix.antivirussecurity.main;

import android.view.ViewTreeObserver;

import com.miderix.antivirussecurity.R;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	LayoutReadyListener(MainActivity activity){
		this.activity=activity;
	}
	
	final MainActivity activity;
	
	@Override
	public void onGlobalLayout() {
		// Called on every layout pass; the flag turns later passes into no-ops.
		if (!activity.layoutInitialized) {
			activity.playIntroAnimation();
			activity.updateLayout();
			activity.layoutInitialized = true;
			int adOffset = activity.getResources().getDimensionPixelSize(
					R.dimen.ad_offsety);
			activity.viewPagerStartY = activity.viewPager.getY();
			// hideOffset sums the dimension, arcStartTargetY and the measured heights of
			// firstMenuItem and viewPager.
			activity.hideOffset = adOffset
					+ (activity.arcStartTargetY + activity.firstMenuItem.getMeasuredHeight()
							+ activity.viewPager.getMeasuredHeight());
		}
	}

}
