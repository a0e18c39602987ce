package com.miderix.antivirussecurity.main;

import android.view.ViewTreeObserver;

import com.miderix.antivirussecurity.R;

/**
 * Runs once after the first layout pass, when measured sizes are available; layoutInitialized
 * ignores later callbacks.
 */
class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	LayoutReadyListener(MainActivity activity){
		this.activity=activity;
	}
	
	final MainActivity activity;
	
	@Override
	public void onGlobalLayout() {
		if (!activity.layoutInitialized) {
			activity.initMenu();
			activity.updateLayout();
			activity.layoutInitialized = true;
			int fab_margin = activity.getResources().getDimensionPixelSize(
					R.dimen.ad_offsety);
			activity.adViewY = activity.adView.getY();
			// hideOffset sums the dimension, topMargin and the measured heights of menuItem1 and
			// adView.
			activity.hideOffset = fab_margin
					+ (activity.topMargin + activity.menuItem1.getMeasuredHeight() + activity.adView
							.getMeasuredHeight());
		}
	}

}
