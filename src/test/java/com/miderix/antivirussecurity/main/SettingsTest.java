/*
 * Robolectric tests of the settings screen. The screen is always reached through the main screen's
 * options menu intent, as a user reaches it. Four toggles must keep their state across fresh
 * activity instances, so the state has to outlive the screen. The privacy row replaces settings
 * with the privacy statement, and the feedback row sends a mail chooser or, with nothing to handle
 * it, shows a toast.
 */
package com.miderix.antivirussecurity.main;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.miderix.antivirussecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.miderix.antivirussecurity.main.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * All four start unchecked, and each click flips one kept setting.
	 */
	private static final int[] TOGGLES = {R.id.tb_realtime, R.id.tb_web, R.id.tb_pay, R.id.tb_update};

	/**
	 * Opened from the main screen's options menu, as a user opens it.
	 */
	private static SettingActivity open() {
		// A fresh main screen is built on every call, so each open() yields a new SettingActivity
		// that must read its state back.
		MainActivity main = start();
		shadowOf(main).clickMenuItem(R.id.action_settings);
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
	}

	@Test
	public void eachToggleIsKeptAndShownWhenTheScreenReopens() {
		SettingActivity settings = open();
		for (int id : TOGGLES) {
			assertFalse(((ToggleButton) settings.findViewById(id)).isChecked());
			settings.findViewById(id).performClick();
		}
		// A new instance shows all toggles on, so the clicks were stored. The clicks here turn
		// them off again for the third check.
		SettingActivity reopened = open();
		for (int id : TOGGLES) {
			assertTrue(((ToggleButton) reopened.findViewById(id)).isChecked());
			reopened.findViewById(id).performClick();
		}
		SettingActivity third = open();
		for (int id : TOGGLES) {
			assertFalse(((ToggleButton) third.findViewById(id)).isChecked());
		}
	}

	@Test
	public void thePrivacyRowOpensThePrivacyStatementInsteadOfSettings() {
		SettingActivity settings = open();
		settings.findViewById(R.id.privacy).performClick();
		assertTrue(settings.isFinishing());
		Intent intent = shadowOf(settings).getNextStartedActivity();
		PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent)
				.setup().get();
		assertEquals(privacy.getString(R.string.privacy_statement),
				((TextView) privacy.findViewById(R.id.txtPrivacy)).getText().toString());
	}

	@Test
	public void theFeedbackRowOpensTheMailChooserOrSaysThereIsNoMailApp() {
		SettingActivity settings = open();
		settings.findViewById(R.id.feedback).performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the mail intent, whose type is message/rfc822.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());

		// From here on, starting an intent that no activity resolves throws. That drives the
		// screen into its no-mail-app toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		settings.findViewById(R.id.feedback).performClick();
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}
}
