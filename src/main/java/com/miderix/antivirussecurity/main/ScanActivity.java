/*
 * Starts the scan through a chain of posted tasks: onCreate reads the extras and finds the views,
 * then ScanStartTask, ScanLaunchTask and their worker threads start the scan, the timer and the
 * polling. Progress broadcasts reach ScanReceiver only while the screen is resumed, because it is
 * registered in onResume and removed in onPause. onDestroy interrupts the timer thread.
 */
package com.miderix.antivirussecurity.main;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.miderix.antivirussecurity.R;
import com.miderix.antivirussecurity.free.ScanHelper;
import com.miderix.antivirussecurity.utils.ProtectionSettings;
import com.miderix.antivirussecurity.view.PulsatorLayout;
import com.miderix.antivirussecurity.view.ScanProgressBar;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Scan screen. It scans the installed apps and, with the SDCARD extra, the files at the top of
 * external storage, showing scanned / total, the detections, the time taken and the pulsator.
 * With the FIRSTRUN extra, leaving it starts MainActivity again.
 */
public class ScanActivity extends Activity {

	ScanHelper helper;
	/**
	 * Detections from the apps and from the files; refreshScanResult treats a null list as nothing
	 * found yet.
	 */
	List<String> result;
	List<String> extraResult;
	File[] files;
	ScanProgressBar progressBar;
	/**
	 * Static, so it can be read without an instance, and each new ScanActivity overwrites it.
	 */
	static boolean sdAvailable;
	boolean timerRunning;
	/**
	 * TimerThread seeds from this label, and TimerUpdateTask and ScanProgressTask write to it.
	 */
	TextView timerText;
	Thread timerThread;
	int minutes;
	int seconds;
	String timeText;
	TextView progressText;
	TextView countText;
	/**
	 * Rebuilt from both lists on every refresh, so its size is the detection count shown; a path
	 * in both lists is counted twice.
	 */
	final List<String> items = new ArrayList<String>();
	PulsatorLayout pulsator;
	private boolean firstRun;
	private final ScanReceiver receiver = new ScanReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_activity);
		// Both extras default to false when they are absent.
		sdAvailable = getIntent().getBooleanExtra("SDCARD", false);
		firstRun = getIntent().getBooleanExtra("FIRSTRUN", false);
		progressBar = (ScanProgressBar) findViewById(R.id.progress);
		pulsator = (PulsatorLayout) findViewById(R.id.pulsator);
		progressText = (TextView) findViewById(R.id.tv_progress);
		countText = (TextView) findViewById(R.id.tv_count);
		timerText = (TextView) findViewById(R.id.tv_timer);
		// Runs after the first layout, when the pulsator has its size.
		progressBar.post(new ScanStartTask(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The filter matches the action only; the package restriction comes from the senders'
		// setPackage.
		registerReceiver(receiver, new IntentFilter(ScanHelper.ACTION_PROGRESS));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume: broadcasts sent while the screen is paused are not received.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timerThread != null) {
			// Stops the thread that ScanLaunchTask started; it is still null if the screen closes
			// before the launch runs.
			timerThread.interrupt();
		}
	}

	@Override
	public void onBackPressed() {
		// MainActivity is started before the default back handling finishes this screen.
		if (firstRun) {
			startActivity(new Intent(this, MainActivity.class));
		}
		super.onBackPressed();
	}

	/**
	 * Shows how far the helper got and gathers the detections. The bar is full only once
	 * ScanAsyncTask has finished; then the pulsator stops and the finish time is stored as the
	 * last scan.
	 */
	void refreshScanResult() {
		// After 12 of 40 items, for example, the label reads 12 / 40.
		progressText.setText(helper.getScanned() + " / " + helper.getTotal());
		items.clear();
		if (result != null) {
			items.addAll(result);
		}
		if (extraResult != null) {
			items.addAll(extraResult);
		}
		countText.setText("" + items.size());
		if (progressBar.getProgress() == progressBar.getMax()) {
			pulsator.stop();
			// The time is stored as text in the default date-time format of the device's locale.
			ProtectionSettings.setLastScanTime(getApplicationContext(),
					DateFormat.getDateTimeInstance().format(new Date()));
		}
	}
}
