/*
 * Activity that lets the user choose a custom power profile and then pushes it onto the device.
 * onCreate loads stored choices from AppSettings into five toggles and a brightness seek bar, and
 * each toggle tap or bar move writes straight back to AppSettings. The OK listener calls
 * applyCustomMode, which copies those stored choices into system brightness, ringer, mobile data,
 * Wi-Fi, Bluetooth and screen timeout, then finishes with result flags 1; Cancel finishes with
 * flags 0. onCreate must run first, since applyCustomMode relies on intent, context and
 * audioManager set there.
 */
package com.miderix.antivirussecurity.batterysaver;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.miderix.antivirussecurity.R;
import com.miderix.antivirussecurity.utils.AppSettings;

public class Dialog_CustomMode extends Activity  implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private TextView brightnessLabel, mobileDataLabel, wifiLabel,
			bluetoothLabel, standbyLabel, standbyText, muteLabel, vibrateLabel;

	private ToggleButton wifiToggle, bluetoothToggle, mobileDataToggle,
			muteToggle, vibrateToggle;

	private LinearLayout standbyLayout, mobileDataLayout;

	private RelativeLayout brightnessLayout;
	private TextView okButton, cancelButton;
	private ImageView brightnessArrow, standbyArrow;

	SeekBar seekBar;

	/**
	 * Read from the devicesize_flag preference in onCreate, defaulting to 0; values below 3 enable
	 * the ringer and mobile-data steps of applyCustomMode.
	 */
	private int deviceSizeFlag;
	private ConnectivityManager connectivityManager;
	private WifiManager wifiManager;
	private BluetoothAdapter bluetoothAdapter;
	private int defaultBrightness = 25, screenTimeoutMillis;
	private AudioManager audioManager;
	private int counter = 0;
	/**
	 * savedBrightness holds the brightness read before it is overwritten, or 0 if it could not be
	 * read. savedScreenTimeout ends up holding the timeout read back after writing.
	 */
	private int savedBrightness, savedScreenTimeout;
	/**
	 * The launching intent, reused as the result: its flags carry 1 after apply and 0 after
	 * cancel.
	 */
	Intent intent;
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;

	/**
	 * Set to this activity in onCreate and passed to MobileDataHelper.setMobileDataEnabled.
	 */
	Context context;

	/**
	 * Every step takes its target from AppSettings, so it uses whatever the toggles and seek bar
	 * last stored. Most steps touch the device only when its current state differs from that
	 * target.
	 */
	public void applyCustomMode() {

		// Manual mode is set first so that the brightness value written below is used as is,
		// instead of being adjusted by automatic brightness.
		Settings.System.putInt(getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		try {
			savedBrightness = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
			Settings.System.putInt(
					getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS,
					AppSettings.getBrightness(getApplicationContext()));
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("SettingNotFoundException", e.toString());
			// This is the fallback when the current brightness cannot be read. The new brightness
			// is then not written either, because putInt follows getInt in the same try.
			savedBrightness = 0;
		}

		// Ringer and mobile data change only when the flag is below 3. A missing preference
		// defaults to 0, so these steps run by default.
		if (deviceSizeFlag < 3) {
			try {
				// Vibrate takes precedence over sound: with both stored true the ringer becomes
				// vibrate, and with both false it becomes silent. Failures here are swallowed so
				// the later steps still run.
				if (AppSettings.isVibrate(getApplicationContext()) == true) {
					audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				} else if (AppSettings.isSound(getApplicationContext()) == true) {
					audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				} else {
					audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				}
			} catch (Exception e) {
			}
			

			try {

				// The current state is read first so the setter is called only on a change. For
				// example, stored true while data is currently off calls
				// setMobileDataEnabled(true).
				boolean dm = MobileDataHelper.isMobileDataEnabled(this);

				if (AppSettings.isData(getApplicationContext())) {
					if (dm == false)
						MobileDataHelper.setMobileDataEnabled(true, context);

				} else {

					if (dm == true)
						MobileDataHelper.setMobileDataEnabled(false, context);

				}

			} catch (Exception e) {
				Log.e("mobiledata", e.toString());
			}	
		} 

		// Wi-Fi is toggled only when its state differs from the stored choice. This step has no
		// try, so an exception here ends applyCustomMode before the result is set.
		if (!AppSettings.isWifi(getApplicationContext())) {
			wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled() == true) {
				wifiManager.setWifiEnabled(false);
			}
		} else {
			wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled() == false) {
				wifiManager.setWifiEnabled(true);
			}
		}

		try {

			// getDefaultAdapter returns null on devices without Bluetooth, and then this step is
			// skipped. Only the settled STATE_ON and STATE_OFF states trigger a change, so an
			// adapter that is in the middle of turning on or off is left alone.
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter != null) {
				if (!AppSettings
						.isBluetooth(getApplicationContext()))

				{
					if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
						bluetoothAdapter.disable();
					}

				} else if (AppSettings.isBluetooth(getApplicationContext())) {
					if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
						bluetoothAdapter.enable();
					}
				}
			}
		} catch (Exception e) {
		}

		// The screen timeout is fixed at 30000 ms (30 seconds) whatever the stored choices are.
		screenTimeoutMillis = 30000;

		try {
			savedScreenTimeout = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT);
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutMillis);
			// Reading back after the write records what the system actually stored, replacing the
			// value read before the write.
			savedScreenTimeout = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT);

			Log.e("screenTimeoutMillis", savedScreenTimeout + "");
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("screenTimeoutMillis SettingNotFoundException ",
					e.toString());
		}

		// Flag 1 marks an applied mode, as opposed to the 0 that CancelCustomModeClickListener
		// returns.
		intent.setFlags(1);
		setResult(RESULT_OK, intent);
		Dialog_CustomMode.this.finish();

	}

	@Override
	public void onClick(View v) {

		// Each toggle stores its new checked state as soon as it is tapped, so choices persist
		// even if the dialog is then cancelled. The mute toggle is stored as the sound setting,
		// which applyCustomMode turns into the normal ringer.
		switch (v.getId()) {
		case R.id.imgbtnadvance_wifi:

			AppSettings.setWifi(getApplicationContext(),
					wifiToggle.isChecked());

			break;

		case R.id.imgbtnadvance_bluetooth:

			AppSettings.setBluetooth(getApplicationContext(),
					bluetoothToggle.isChecked());

			break;
		case R.id.imgbtnadvance_Mobile_data:

			AppSettings.setData(
					getApplicationContext(),
					mobileDataToggle.isChecked());

			break;

		case R.id.imgbtnadvance_mute:

			AppSettings.setSound(getApplicationContext(),
					muteToggle.isChecked());

			break;

		case R.id.imgbtnadvance_vibrate:

			AppSettings.setVibrate(
					getApplicationContext(),
					vibrateToggle.isChecked());

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_custom);

		intent = getIntent();
		context = this;

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();
		// deviceSizeFlag is read once here; applyCustomMode does not read the preference again.
		deviceSizeFlag = preferences.getInt("devicesize_flag", 0);

		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		okButton = (TextView) findViewById(R.id.btnadvancemodeok);
		cancelButton = (TextView) findViewById(R.id.btnadvancemodecancel);
		standbyLayout = (LinearLayout) findViewById(R.id.llstandbytime);
		brightnessLayout = (RelativeLayout) findViewById(R.id.llbrighnesssetting);
		mobileDataLayout = (LinearLayout) findViewById(R.id.llMobile_data);

		seekBar = (SeekBar) findViewById(R.id.seekBar);
		// The listener is attached before setProgress, so restoring the stored value can fire
		// onProgressChanged, which just writes that same value back.
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setProgress(AppSettings
				.getBrightness(getApplicationContext()));

		standbyText = (TextView) findViewById(R.id.txtstandby);
		muteToggle = (ToggleButton) findViewById(R.id.imgbtnadvance_mute);
		vibrateToggle = (ToggleButton) findViewById(R.id.imgbtnadvance_vibrate);
		wifiToggle = (ToggleButton) findViewById(R.id.imgbtnadvance_wifi);

		wifiToggle.setOnClickListener(this);
		bluetoothToggle = (ToggleButton) findViewById(R.id.imgbtnadvance_bluetooth);
		bluetoothToggle.setOnClickListener(this);
		mobileDataToggle = (ToggleButton) findViewById(R.id.imgbtnadvance_Mobile_data);

		mobileDataLabel = (TextView) findViewById(R.id.lblMobile_data);
		wifiLabel = (TextView) findViewById(R.id.lblwifi);
		bluetoothLabel = (TextView) findViewById(R.id.lblBluetooth);
		brightnessLabel = (TextView) findViewById(R.id.lblbrighness);
		brightnessArrow = (ImageView) findViewById(R.id.imgbrighnessarrow);
		standbyLabel = (TextView) findViewById(R.id.lblStandbytime);
		standbyText = (TextView) findViewById(R.id.txtstandby);
		standbyArrow = (ImageView) findViewById(R.id.imgStandbytimearrow);
		muteLabel = (TextView) findViewById(R.id.lblmute);
		vibrateLabel = (TextView) findViewById(R.id.lblvibrate);

		wifiToggle.setOnClickListener(this);
		// setChecked does not fire click listeners, so restoring each toggle from AppSettings
		// writes nothing back.
		wifiToggle.setChecked(AppSettings.isWifi(getApplicationContext()));

		bluetoothToggle.setOnClickListener(this);
		bluetoothToggle.setChecked(AppSettings
				.isBluetooth(getApplicationContext()));

		mobileDataToggle.setOnClickListener(this);
		mobileDataToggle
				.setChecked(AppSettings.isData(getApplicationContext()));

		muteToggle.setOnClickListener(this);
		muteToggle.setChecked(AppSettings.isSound(getApplicationContext()));

		vibrateToggle.setOnClickListener(this);
		vibrateToggle.setChecked(AppSettings
				.isVibrate(getApplicationContext()));

		// OK and Cancel are handled by separate listener classes that call back into this
		// activity's applyCustomMode, intent, setResult and finish.
		okButton.setOnClickListener(new ApplyCustomModeClickListener(
				Dialog_CustomMode.this));

		cancelButton.setOnClickListener(new CancelCustomModeClickListener(
				Dialog_CustomMode.this));

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// This runs on every progress change, including drags and setProgress, so the stored
		// brightness follows the bar. It reaches the system only when applyCustomMode runs.
		AppSettings.setBrightness(getApplicationContext(), progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
