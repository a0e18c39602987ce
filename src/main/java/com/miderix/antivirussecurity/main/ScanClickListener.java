/*
 * Starts ScanActivity from the home fragment with no extras, whereas the menu's scan entry passes
 * SDCARD and FIRSTRUN.
 */
package com.miderix.antivirussecurity.main;

import android.content.Intent;
import android.view.View;

class ScanClickListener implements View.OnClickListener {

	ScanClickListener(HomeFragment homeFragment) {
		this.owner = homeFragment;
	}

	final HomeFragment owner;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), ScanActivity.class);
		owner.startActivity(intent);

	}

}
