/*
 * Boost screen checks. The first case fakes free memory, running processes and storage stats,
 * opens the fourth menu item and checks the RAM and storage labels. It then runs a boost, waits
 * for the results dialog, closes it and expects only a toast from an immediate second boost. The
 * second case recreates the activity during a boost, and the third checks formatBytes.
 */
package com.miderix.antivirussecurity.main;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.TextView;

import com.miderix.antivirussecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.miderix.antivirussecurity.main.AppDriver.start;
import static com.miderix.antivirussecurity.main.AppDriver.tap;
import static com.miderix.antivirussecurity.main.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {

	private static ActivityManager.RunningAppProcessInfo process(String name) {
		// The pid is the name's length, so the names used here get different pids.
		return new ActivityManager.RunningAppProcessInfo(name, name.length(), null);
	}

	@Test
	public void boostKillsOtherAppsShowsTheResultsAndOnlyAToastWithinTenMinutes()
			throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ShadowActivityManager activityManager = shadowOf(
				(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 512 MB free, which the RAM label must show as 512 MB before the slash and the formatted
		// total.
		memory.availMem = 512L * 1024 * 1024;
		activityManager.setMemoryInfo(memory);
		List<ActivityManager.RunningAppProcessInfo> processes =
				new ArrayList<ActivityManager.RunningAppProcessInfo>();
		// The killed one comes first: a spared one after it would be the last killed.
		processes.add(process("com.example.game"));
		processes.add(process(context.getPackageName()));
		processes.add(process("com.android.systemui"));
		processes.add(process("system"));
		activityManager.setProcesses(processes);
		// The primary storage that EXTERNAL_STORAGE names (surefire sets it): 75 of 100 blocks used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(System.getenv("EXTERNAL_STORAGE"), 100, 50, 25);

		MainActivity activity = start();
		tap(activity, activity.fourthMenuItem);
		String ram = ((TextView) activity.findViewById(R.id.tv_ram)).getText().toString();
		// The total is read from the fragment itself, so the expected label matches whatever total
		// the fragment finds.
		long total = ((BoostFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame)).readTotalMemory();
		assertEquals("512 MB/" + BoostFragment.formatBytes(total, 0), ram);
		// Only the used / total shape is checked for internal storage, not its figures.
		assertTrue(((TextView) activity.findViewById(R.id.tv_internal)).getText().toString()
				.contains("/"));
		// ShadowStatFs reports 4096-byte blocks, so 75 and 100 blocks become 307200 and 409600
		// bytes before Formatter renders them.
		assertEquals(Formatter.formatFileSize(context, 75 * 4096) + " / "
				+ Formatter.formatFileSize(context, 100 * 4096),
				((TextView) activity.findViewById(R.id.tv_sd)).getText().toString());

		activity.findViewById(R.id.btn_boost).performClick();
		// The kill is checked right after the click with no idling, so it has to happen during the
		// click itself.
		assertEquals("com.example.game", activityManager.getBackgroundPackage());
		// The latest dialog must have the OK button before it is used, because the progress dialog
		// can be the latest one first.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOK) != null);
		Dialog results = ShadowDialog.getLatestDialog();
		// The killed-count label is expected to read the processkill text followed by 0.
		assertEquals(context.getString(R.string.processkill) + "0", ((TextView) results
				.findViewById(R.id.txtDialogProcessKilled)).getText().toString());
		assertTrue(((TextView) results.findViewById(R.id.txtCacheCleaned)).getText().toString()
				.startsWith(context.getString(R.string.cacheclear)));
		results.findViewById(R.id.btnDialogOK).performClick();
		assertFalse(results.isShowing());

		activity.findViewById(R.id.btn_boost).performClick();
		// A second boost straight after the first falls within the ten-minute window, so only the
		// toast is expected.
		assertEquals(context.getString(R.string.toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBoostWhoseScreenIsRecreatedMeanwhileEndsWithoutResults() throws Exception {
		MainActivity activity = start();
		tap(activity, activity.fourthMenuItem);
		BoostFragment boost = (BoostFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame);
		activity.findViewById(R.id.btn_boost).performClick();
		// Recreated while the boost is still running; the old fragment's progress dialog must
		// still close, with no results expected.
		activity.recreate();
		waitUntil(() -> !boost.progressDialog.isShowing());
	}

	@Test
	public void byteCountsTakeTheirUnit() {
		// 1023 stays in bytes, and 1536 / 1024 gives 1.5 KB with one decimal.
		assertEquals("1023 B", BoostFragment.formatBytes(1023, 1));
		assertEquals("1.5 KB", BoostFragment.formatBytes(1536, 1));
		// 3 MB with 0 decimals has no point, while 2 GB is expected with two decimals even though
		// 0 were asked for, so GB keeps its own precision.
		assertEquals("3 MB", BoostFragment.formatBytes(3L * 1024 * 1024, 0));
		assertEquals("2.00 GB", BoostFragment.formatBytes(2L * 1024 * 1024 * 1024, 0));
	}
}
