/*
 * Robolectric tests of the virus scan, run end to end and on ScanHelper alone. Fake installed
 * packages point sourceDir at cache files that hold either the EICAR string or plain text, so the
 * scan has one infected app to find. scan() starts ScanActivity from an intent and polls until
 * ProtectionSettings stores a last-scan time other than the "unknown" string. That stored time is
 * the state shared with the main screen, which shows it on its next start. The tests then check
 * the found items, progress, count, pulsator and timer.
 */
package com.miderix.antivirussecurity.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.TextView;

import com.miderix.antivirussecurity.R;
import com.miderix.antivirussecurity.free.ScanHelper;
import com.miderix.antivirussecurity.utils.ProtectionSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.miderix.antivirussecurity.main.AppDriver.start;
import static com.miderix.antivirussecurity.main.AppDriver.tap;
import static com.miderix.antivirussecurity.main.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	/**
	 * The EICAR test file: harmless, and known to every scanner.
	 */
	private static final String EICAR =
			"X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

	/**
	 * Creates the folder first, so a missing storage or cache directory does not make the write
	 * fail. The content is written as plain ASCII bytes.
	 */
	private static File write(File dir, String name, String content) throws IOException {
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(content.getBytes("US-ASCII"));
		out.close();
		return file;
	}

	/**
	 * Registers the package with the shadow package manager. Its sourceDir points at the given
	 * file, which is what the scan's verdict on that app depends on here.
	 */
	private static void install(String packageName, File apk) {
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.sourceDir = apk.getPath();
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	/**
	 * Only the first package's file holds the test signature, so a correct scan lists exactly one
	 * app.
	 */
	private static void installApps() throws IOException {
		File apks = RuntimeEnvironment.getApplication().getCacheDir();
		install("com.example.infected", write(apks, "infected.apk", EICAR));
		install("com.example.clean", write(apks, "clean.apk", "just an app"));
	}

	/**
	 * Runs the scan screen that the intent starts until it has stored its finish.
	 */
	private static ActivityController<ScanActivity> scan(Intent intent) throws Exception {
		// setup() takes the activity through create, start and resume, which is what kicks off the
		// scan.
		ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class, intent)
				.setup();
		final Context context = RuntimeEnvironment.getApplication();
		final String unknown = context.getString(R.string.unknown);
		// Polls until the stored last-scan time is no longer the unknown string, meaning the scan
		// has recorded its end. This relies on the stored value starting as unknown in each test.
		waitUntil(() -> !unknown.equals(ProtectionSettings.getLastScanTime(context)));
		return scan;
	}

	private static String text(ScanActivity scan, int id) {
		return ((TextView) scan.findViewById(id)).getText().toString();
	}

	@Test
	public void aScanFromHomeFlagsTheInfectedAppAndHomeThenShowsTheLastScan() throws Exception {
		installApps();
		MainActivity main = start();
		// Before any scan has run, the home screen shows the unknown text.
		assertEquals("unknown", ((TextView) main.findViewById(R.id.tv_lastscan)).getText().toString());
		main.findViewById(R.id.liner_scan).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());

		ScanActivity scan = scan(intent).get();
		// Only the infected package is listed: neither the clean app nor the app under test is
		// flagged.
		assertEquals(Arrays.asList("com.example.infected"), scan.items);
		assertEquals(scan.progressBar.getMax(), scan.progressBar.getProgress());
		int total = scan.helper.getTotal();
		// The progress label reads "done / total", with both equal to the helper's total at the
		// end.
		assertEquals(total + " / " + total, text(scan, R.id.tv_progress));
		assertEquals("1", text(scan, R.id.tv_count));
		// The pulse animation's child views are all removed once the scan ends.
		assertEquals(0, scan.pulsator.getChildCount());
		// The timer must be running and show two two-digit fields such as 00:03.
		waitUntil(() -> scan.timerRunning && text(scan, R.id.tv_timer).matches("\\d\\d:\\d\\d"));

		MainActivity again = start();
		assertEquals(ProtectionSettings.getLastScanTime(again),
				((TextView) again.findViewById(R.id.tv_lastscan)).getText().toString());
	}

	@Test
	public void aScanFromTheMenuAlsoFlagsTheInfectedFileAndLeavesToTheMainScreen()
			throws Exception {
		installApps();
		// External storage gets one infected file, one clean file and an empty Download folder.
		File storage = Environment.getExternalStorageDirectory();
		File infected = write(storage, "eicar.com", EICAR);
		write(storage, "notes.txt", "clean");
		new File(storage, "Download").mkdirs();
		MainActivity main = start();
		tap(main, main.secondMenuItem);

		ActivityController<ScanActivity> controller = scan(shadowOf(main).getNextStartedActivity());
		ScanActivity scan = controller.get();
		assertTrue(ScanActivity.sdAvailable);
		// App results come before file results, and files are listed by absolute path.
		assertEquals(Arrays.asList("com.example.infected", infected.getAbsolutePath()), scan.items);
		assertEquals("2", text(scan, R.id.tv_count));

		// Leaving with back starts the main screen rather than just closing.
		scan.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(scan).getNextStartedActivity().getComponent().getClassName());

		// Once the screen is gone its timer stops ticking.
		waitUntil(() -> scan.timerRunning);
		controller.pause().stop().destroy();
		// Over a second of real time passes, then the main looper runs what is due. The label is
		// sampled, and after another such wait it must still read the same.
		Thread.sleep(1200);
		shadowOf(getMainLooper()).idle();
		String shown = text(scan, R.id.tv_timer);
		Thread.sleep(1200);
		shadowOf(getMainLooper()).idle();
		assertEquals(shown, text(scan, R.id.tv_timer));
	}

	@Test
	public void theEngineSkipsFoldersUnreadableFilesAndAMissingListing() throws Exception {
		ScanHelper helper = new ScanHelper(RuntimeEnvironment.getApplication());
		// A null listing counts nothing and does not throw.
		helper.scanFiles(null);
		assertEquals(0, helper.getTotal());

		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		File folder = new File(dir, "folder");
		folder.mkdirs();
		File infected = write(dir, "eicar.txt", EICAR);
		// Of a folder, a file that does not exist and the infected file, the folder is not
		// counted. The missing file counts towards the total of 2, but only the infected file is
		// reported.
		helper.scanFiles(new File[] {folder, new File(dir, "gone"), infected});
		assertEquals(2, helper.getTotal());
		assertEquals(2, helper.getScanned());
		assertEquals(Arrays.asList(infected.getAbsolutePath()), helper.getFileResult());
		// A package scan must never report the app's own package.
		assertFalse(helper.scan(false).contains(RuntimeEnvironment.getApplication().getPackageName()));
	}
}
