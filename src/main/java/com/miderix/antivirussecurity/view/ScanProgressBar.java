/*
 * ProgressBar with a float overload of setProgress that truncates the value toward zero before
 * passing it on.
 */
package com.miderix.antivirussecurity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The scan screen's bar, which also takes the float progress that the scan sets.
 */
public class ScanProgressBar extends ProgressBar {

	public ScanProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(float progress) {
		// The cast drops the fraction: 42.9 becomes 42.
		setProgress((int) progress);
	}
}
