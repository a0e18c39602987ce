/*
 * Base activity for the fixed battery modes, and its two methods must run in order. showMode runs
 * the activity's onCreate, builds the screen and stores the starting intent and the two buttons,
 * which the subclass wires only after it returns. applyMode later writes brightness and timeout to
 * system settings, then sets the ringer, mobile data, Wi-Fi and Bluetooth, and returns the stored
 * intent as an OK result before finishing.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import com.miderix.antivirussecurity.R;

/**
 * What the Normal, Sleep and Super mode dialogs share: the layout that names the mode and lists
 * what it sets, the starting intent that goes back as the result, and applyMode, which pushes a
 * mode's fixed values into the system the way Dialog_CustomMode.applyCustomMode does.
 */
public abstract class ModeDialog extends Activity {

	/**
	 * The intent this dialog was started with; it stays null until showMode runs, and applyMode
	 * flags it and sends it back as the result.
	 */
	Intent intent;
	/**
	 * Both are null until showMode looks them up, so a subclass must call showMode before it sets
	 * listeners.
	 */
	TextView okButton, cancelButton;

	/**
	 * Called from a subclass's onCreate, which then wires okButton and cancelButton to its own
	 * listeners.
	 */
	void showMode(Bundle savedInstanceState, int titleId, int settingsId) {
		// The activity's own onCreate runs here rather than in the subclass, so every subclass's
		// onCreate has to call showMode first.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_mode);
		intent = getIntent();
		((TextView) findViewById(R.id.txtModeTitle)).setText(titleId);
		((TextView) findViewById(R.id.txtModeSettings)).setText(settingsId);
		okButton = (TextView) findViewById(R.id.btnmodeok);
		cancelButton = (TextView) findViewById(R.id.btnmodecancel);
	}

	/**
	 * Brightness is 0 to 255 in manual mode. Then returns flags 1, which the caller reads as
	 * applied.
	 */
	final void applyMode(int brightness, int screenTimeoutMillis, boolean wifi,
			boolean mobileData, boolean bluetooth, int ringerMode) {
		ContentResolver resolver = getContentResolver();
		// Switching to manual brightness first makes the level written next the one the screen
		// uses, rather than an adaptive one.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);

		// As in the custom mode, a refused ringer or mobile data change leaves the rest to apply.
		try {
			((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setRingerMode(ringerMode);
		} catch (Exception e) {
		}
		try {
			// Reading first means a device already in the wanted state is never asked to change;
			// when a change throws, the error is logged and Wi-Fi and Bluetooth are still handled.
			if (MobileDataHelper.isMobileDataEnabled(this) != mobileData) {
				MobileDataHelper.setMobileDataEnabled(mobileData, this);
			}
		} catch (Exception e) {
			Log.e("mobiledata", e.toString());
		}

		// The manager comes from the application context, so it holds no reference to this
		// short-lived activity; Wi-Fi is toggled only when its state differs.
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled() != wifi) {
			wifiManager.setWifiEnabled(wifi);
		}

		try {
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// getDefaultAdapter returns null on a device without Bluetooth, and Bluetooth is then
			// left alone; only the settled ON and OFF states are acted on, so an adapter that is
			// already switching gets no second request.
			if (bluetoothAdapter != null) {
				if (!bluetooth && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
					bluetoothAdapter.disable();
				} else if (bluetooth && bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
					bluetoothAdapter.enable();
				}
			}
		} catch (Exception e) {
		}

		intent.setFlags(1);
		// setResult has to come before finish for the opener to receive the intent with its flag.
		setResult(RESULT_OK, intent);
		finish();
	}
}
