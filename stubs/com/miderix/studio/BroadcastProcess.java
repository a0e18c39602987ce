/*
 * Stand-in for the maker's ad and promotion SDK, which is not to be had here. It shows no ads:
 * the ad containers stay empty, and nothing is registered or started.
 */
package com.miderix.studio;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class BroadcastProcess {

	public static void showAds(View container, Context context) {
	}

	public static void registerReceivers(Activity activity) {
	}

	public static void start(Activity activity) {
	}
}
