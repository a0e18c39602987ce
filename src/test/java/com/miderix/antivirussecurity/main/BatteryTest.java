/*
 * Battery screen checks through the real UI. batteryScreen opens the fifth menu item and puts
 * Bluetooth in STATE_OFF. choose clicks a mode row, builds the dialog from the intent that was
 * started for a result and clicks one of its buttons; if the dialog finished, it feeds the
 * dialog's result back to MainActivity. Assertions then read the stored preferences, system
 * settings and shadowed services to see what each choice changed.
 */
package com.miderix.antivirussecurity.main;

import android.app.Activity;
import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.miderix.antivirussecurity.R;
import com.miderix.antivirussecurity.batterysaver.DialogNormalMode;
import com.miderix.antivirussecurity.batterysaver.DialogSleepMode;
import com.miderix.antivirussecurity.batterysaver.DialogSuperMode;
import com.miderix.antivirussecurity.batterysaver.Dialog_CustomMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.miderix.antivirussecurity.main.AppDriver.start;
import static com.miderix.antivirussecurity.main.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {

	/**
	 * Preferences, settings and services are all read through the application context after the
	 * dialogs have changed them.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private MainActivity batteryScreen() {
		MainActivity activity = start();
		tap(activity, activity.fifthMenuItem);
		// Starting from a known STATE_OFF lets the Normal mode check that Bluetooth was turned on,
		// since applyMode only enables an adapter that is in STATE_OFF.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
		return activity;
	}

	/**
	 * Clicks a row, clicks a button in the dialog it opens, and hands the dialog's result back to
	 * the main screen as the system does. Returns the dialog.
	 */
	private Activity choose(MainActivity activity, int row, int button) {
		activity.findViewById(row).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity)
				.getNextStartedActivityForResult();
		// The dialog's class is taken from the started intent's component, so one helper serves
		// all four dialogs, and the dialog gets that same intent.
		Activity dialog = Robolectric.buildActivity(dialogClass(request.intent), request.intent)
				.setup().get();
		dialog.findViewById(button).performClick();
		// A dialog that stays open, such as a toggle click or a missing write-settings permission,
		// produces no result, so MainActivity receives nothing.
		if (dialog.isFinishing()) {
			shadowOf(activity).receiveResult(request.intent, shadowOf(dialog).getResultCode(),
					shadowOf(dialog).getResultIntent());
		}
		return dialog;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> dialogClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private int storedMode() {
		// Returns 0 when nothing was stored, which the cancel and permission cases use to show
		// that no mode was kept.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("mode", 0);
	}

	private int system(String name) throws Settings.SettingNotFoundException {
		return Settings.System.getInt(context.getContentResolver(), name);
	}

	private boolean wifiOn() {
		return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
	}

	private boolean mobileDataOn() {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.isDataEnabled();
	}

	private int ringer() {
		return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
	}

	@Test
	public void okAppliesEachModeAndStoresIt() throws Exception {
		MainActivity activity = batteryScreen();

		// Normal mode: OK must leave mode 3 stored and apply brightness 128, the 60 s timeout,
		// manual brightness, all three radios and the normal ringer.
		assertTrue(choose(activity, R.id.liner_normal, R.id.btnmodeok) instanceof DialogNormalMode);
		assertEquals(3, storedMode());
		assertEquals(128, system(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(60000, system(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
				system(Settings.System.SCREEN_BRIGHTNESS_MODE));
		assertTrue(wifiOn());
		assertTrue(mobileDataOn());
		assertEquals(AudioManager.RINGER_MODE_NORMAL, ringer());
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

		// Going from Normal to Sleep turns off everything that was on, so each
		// change-only-on-difference branch in applyMode switches a radio off.
		assertTrue(choose(activity, R.id.liner_sleep, R.id.btnmodeok) instanceof DialogSleepMode);
		assertEquals(2, storedMode());
		assertEquals(25, system(Settings.System.SCREEN_BRIGHTNESS));
		assertFalse(wifiOn());
		assertFalse(mobileDataOn());
		assertEquals(AudioManager.RINGER_MODE_SILENT, ringer());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());

		// For Super only brightness 0 and the 15 s timeout are checked; the radios are already off
		// from Sleep.
		assertTrue(choose(activity, R.id.liner_super, R.id.btnmodeok) instanceof DialogSuperMode);
		assertEquals(4, storedMode());
		assertEquals(0, system(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(15000, system(Settings.System.SCREEN_OFF_TIMEOUT));

		// The custom dialog has its own button ids; OK with the controls untouched must store mode
		// 1 and apply brightness 10 and a 30 s timeout.
		assertTrue(choose(activity, R.id.liner_custom, R.id.btnadvancemodeok)
				instanceof Dialog_CustomMode);
		assertEquals(1, storedMode());
		assertEquals(10, system(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(30000, system(Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void withoutWriteSettingsOkOpensThatPermissionScreenAndAppliesNothing() {
		// Setting OP_WRITE_SETTINGS to MODE_ERRORED for this app's uid removes the permission to
		// write system settings.
		AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(),
				context.getPackageName(), AppOpsManager.MODE_ERRORED);
		MainActivity activity = batteryScreen();

		Activity dialog = choose(activity, R.id.liner_sleep, R.id.btnmodeok);
		// The dialog must stay open and start the permission screen for this package; with no
		// result sent, no mode is stored and Wi-Fi keeps its starting on state.
		assertFalse(dialog.isFinishing());
		Intent permission = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, permission.getAction());
		assertEquals("package:" + context.getPackageName(), permission.getDataString());
		assertEquals(0, storedMode());
		assertTrue(wifiOn());
	}

	@Test
	public void cancelStoresNothing() {
		MainActivity activity = batteryScreen();
		Activity dialog = choose(activity, R.id.liner_normal, R.id.btnmodecancel);
		// Cancel still sets a result intent, but with flags 0 instead of the 1 that applyMode
		// sets.
		assertEquals(0, shadowOf(dialog).getResultIntent().getFlags());
		choose(activity, R.id.liner_custom, R.id.btnadvancemodecancel);
		assertEquals(0, storedMode());
		// modeflag false together with mode 0 shows that neither cancel stored anything.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("modeflag", false));
	}

	@Test
	public void customTogglesAndBrightnessAreKeptAndShownAgain() {
		MainActivity activity = batteryScreen();
		// Here choose clicks the Wi-Fi toggle, which leaves the dialog open, so nothing is handed
		// back to MainActivity.
		Dialog_CustomMode dialog = (Dialog_CustomMode) choose(activity, R.id.liner_custom,
				R.id.imgbtnadvance_wifi);
		dialog.findViewById(R.id.imgbtnadvance_vibrate).performClick();
		dialog.findViewById(R.id.imgbtnadvance_Mobile_data).performClick();
		((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(200);
		// Cancelled after changing toggles and the seek bar; the reopened dialog must still show
		// those choices, so they are expected to survive a cancel.
		dialog.findViewById(R.id.btnadvancemodecancel).performClick();

		Dialog_CustomMode again = (Dialog_CustomMode) choose(activity, R.id.liner_custom,
				R.id.imgbtnadvance_bluetooth);
		assertTrue(((ToggleButton) again.findViewById(R.id.imgbtnadvance_wifi)).isChecked());
		assertTrue(((ToggleButton) again.findViewById(R.id.imgbtnadvance_vibrate)).isChecked());
		assertFalse(((ToggleButton) again.findViewById(R.id.imgbtnadvance_mute)).isChecked());
		// The seek bar must come back at 200, the value set before the cancel.
		assertEquals(200, ((SeekBar) again.findViewById(R.id.seekBar)).getProgress());

		// OK on the reopened dialog applies the kept choices together with the Bluetooth toggle
		// clicked on reopening: Wi-Fi, data and Bluetooth on and the vibrate ringer.
		again.findViewById(R.id.btnadvancemodeok).performClick();
		assertTrue(wifiOn());
		assertTrue(mobileDataOn());
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, ringer());
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
	}
}
