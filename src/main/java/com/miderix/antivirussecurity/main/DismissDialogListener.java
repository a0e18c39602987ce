/*
 * Closes the dialog it was built with; showBoostDialog attaches it to the OK button so the results
 * dialog closes on tap.
 */
package com.miderix.antivirussecurity.main;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	DismissDialogListener(BoostFragment boostFragment, Dialog dialog) {
		this.owner = boostFragment;
		this.dialog = dialog;

	}

	final BoostFragment owner;
	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}

}
