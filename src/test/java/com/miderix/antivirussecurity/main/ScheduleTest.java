/*
 * Robolectric tests of scheduled scans. The first menu item opens a dialog with schedule and
 * not-schedule toggles. Schedule opens a time picker fragment tagged "Picker1", which stores the
 * chosen time through ProtectionSettings as "hour:minute". The dialog's OK button then sets or
 * cancels a daily alarm aimed at AlarmReceiver, which posts a scan reminder.
 * AlarmScheduler.parseTime is checked on its own for times already past.
 */
package com.miderix.antivirussecurity.main;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import com.miderix.antivirussecurity.R;
import com.miderix.antivirussecurity.utils.AlarmReceiver;
import com.miderix.antivirussecurity.utils.AlarmScheduler;
import com.miderix.antivirussecurity.utils.ProtectionSettings;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import static com.miderix.antivirussecurity.main.AppDriver.idle;
import static com.miderix.antivirussecurity.main.AppDriver.start;
import static com.miderix.antivirussecurity.main.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	private static ShadowAlarmManager alarms(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	private static View dialogView(MainActivity activity, int id) {
		return activity.scheduleDialog.findViewById(id);
	}

	@Test
	public void schedulingAtAPickedTimeSetsTheDailyAlarmAndNotSchedulingCancelsIt() {
		MainActivity activity = start();
		tap(activity, activity.firstMenuItem);
		// Not scheduling is the default choice when the dialog first opens.
		assertTrue(((ToggleButton) dialogView(activity, R.id.notschedule)).isChecked());

		dialogView(activity, R.id.schedule).performClick();
		// Gives the main looper time to show the picker fragment before it is looked up by its
		// tag.
		idle(100);
		TimePickerDialog picker = (TimePickerDialog) activity.getSupportFragmentManager()
				.findFragmentByTag("Picker1");
		((RadialPickerLayout) picker.getView().findViewById(
				com.fourmob.datetimepicker.R.id.time_picker)).setTime(7, 5);
		picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done_button).performClick();
		// The time is stored without zero padding: 7 and 5 give "7:5", not "07:05".
		assertEquals("7:5", ProtectionSettings.getAutoOnOffTime(activity));

		dialogView(activity, R.id.btnok).performClick();
		assertFalse(activity.scheduleDialog.isShowing());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms(activity).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, at.get(Calendar.MINUTE));
		// The trigger lies ahead of now. If 7:05 has already passed today, it falls on tomorrow.
		assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		tap(activity, activity.firstMenuItem);
		// Reopening the dialog reflects the alarm that was set.
		assertTrue(((ToggleButton) dialogView(activity, R.id.schedule)).isChecked());
		// Choosing not-schedule through its row and confirming must cancel the alarm, leaving none
		// scheduled.
		dialogView(activity, R.id.liner_notschedule).performClick();
		dialogView(activity, R.id.btnok).performClick();
		assertNull(alarms(activity).getNextScheduledAlarm());
	}

	@Test
	public void theFiredAlarmPostsTheScanReminderThatOpensTheMainScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AlarmScheduler.scheduleAlarm(context);
		// Sending the stored PendingIntent fires the alarm as the system would. The idle below
		// lets the broadcast reach AlarmReceiver.
		alarms(context).getNextScheduledAlarm().operation.send();
		idle(100);

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The reminder is posted under notification id 1, and tapping it opens the main screen.
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("Scan Virus Now", notification.extras.getString(Notification.EXTRA_TITLE));
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void anAlarmWithStatusOffPostsNothing() {
		Context context = RuntimeEnvironment.getApplication();
		// With the statusoff extra set to false, the receiver posts no notification at all.
		Intent intent = new Intent(context, AlarmReceiver.class).putExtra("statusoff", false);
		new AlarmReceiver().onReceive(context, intent);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void aTimeAlreadyPastTodayIsSetForTomorrow() {
		Calendar now = Calendar.getInstance();
		// Midnight today has always passed by the time this runs, so parseTime must move it to
		// midnight tomorrow, keeping hour 0.
		Calendar past = AlarmScheduler.parseTime("0:0");
		assertTrue(past.getTimeInMillis() > now.getTimeInMillis());
		assertEquals(0, past.get(Calendar.HOUR_OF_DAY));
	}
}
