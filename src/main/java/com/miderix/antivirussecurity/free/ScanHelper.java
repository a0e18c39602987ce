/*
 * Hashes installed APKs and given files and looks each hash up in a set loaded once by the
 * constructor. scan and scanFiles first add their item count to total, then check the items one by
 * one, raising scanned and broadcasting after each. A reader of getScanned and getTotal therefore
 * sees both counters grow across several calls. Flagged package names are returned, while flagged
 * file paths build up in fileResult.
 */
package com.miderix.antivirussecurity.free;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.miderix.antivirussecurity.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The scan engine. An app or a file is flagged when the MD5 of its bytes (for an app, its APK at
 * sourceDir) is one of the hashes in res/raw/signatures, one a line. After each item it counts it
 * and sends ACTION_PROGRESS to this package, so the screen can show scanned / total.
 */
public class ScanHelper {

	/**
	 * Broadcasts carry setPackage, so only receivers in this app get them; ScanActivity registers
	 * for this action.
	 */
	public static final String ACTION_PROGRESS = "com.miderix.antivirussecurity.SCAN_PROGRESS";

	private final Context context;
	/**
	 * Holds lower-case hex strings, the form isFlagged builds, so lookups match exactly; duplicate
	 * lines collapse into one entry.
	 */
	private final Set<String> signatures = new HashSet<String>();
	/**
	 * Never cleared, so paths from several scanFiles calls accumulate.
	 */
	private final List<String> fileResult = new ArrayList<String>();
	/**
	 * Both counters are volatile because a scan thread writes them while the screen reads them, so
	 * each read sees the latest write.
	 */
	private volatile int scanned;
	private volatile int total;

	public ScanHelper(Context context) {
		this.context = context;
		try {
			// If the resource cannot be read, the error is logged and the set stays empty or
			// partly filled, so fewer items or none can ever be flagged.
			BufferedReader reader = new BufferedReader(new InputStreamReader(context
					.getResources().openRawResource(R.raw.signatures), "US-ASCII"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped and each line is trimmed and lower-cased, so a line with
				// spaces or capital hex digits still matches.
				if (line.trim().length() > 0) {
					signatures.add(line.trim().toLowerCase());
				}
			}
			reader.close();
		} catch (IOException e) {
			Log.e("ScanHelper", e.toString());
		}
	}

	/**
	 * Checks the installed apps, the system ones only when includeSystem is set, and returns the
	 * package names of the flagged ones.
	 */
	public List<String> scan(boolean includeSystem) {
		List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
		for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
			// A clear FLAG_SYSTEM bit marks an app that is not part of the system image; with
			// includeSystem false, system apps are left out of total as well.
			if (includeSystem || (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				apps.add(app);
			}
		}
		// total grows before any item is checked, so with 40 apps the screen can show 0 / 40 at
		// once, and scanned reaches 40 when the loop ends.
		total += apps.size();
		List<String> flagged = new ArrayList<String>();
		for (ApplicationInfo app : apps) {
			// An app without a sourceDir is not flagged but is still counted, so scanned catches
			// up with what this call added to total.
			if (app.sourceDir != null && isFlagged(new File(app.sourceDir))) {
				flagged.add(app.packageName);
			}
			countItem();
		}
		return flagged;
	}

	/**
	 * Checks the given files; folders are skipped, and null (an unreadable folder's listFiles)
	 * checks nothing. The flagged paths are kept for getFileResult.
	 */
	public void scanFiles(File[] files) {
		if (files == null) {
			return;
		}
		List<File> regularFiles = new ArrayList<File>();
		for (File file : files) {
			// Only this one level is checked: folders are neither entered nor counted.
			if (!file.isDirectory()) {
				regularFiles.add(file);
			}
		}
		total += regularFiles.size();
		for (File file : regularFiles) {
			if (isFlagged(file)) {
				fileResult.add(file.getAbsolutePath());
			}
			countItem();
		}
	}

	/**
	 * Returns the live list, so the caller also sees paths added by later scans.
	 */
	public List<String> getFileResult() {
		return fileResult;
	}

	public int getScanned() {
		return scanned;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * An item that cannot be read is not flagged.
	 */
	private boolean isFlagged(File file) {
		try {
			// A new digest is made per file because a MessageDigest holds state; MD5 is required
			// of every Java platform, so its absence is treated as impossible.
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			// Reads in 8 KB chunks, so a large APK is hashed without being loaded whole.
			while ((read = in.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
			in.close();
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				// b & 0xff turns the signed byte into 0 to 255 and %02x pads it, so -1 becomes ff
				// and 10 becomes 0a, giving 32 hex characters for the 16-byte MD5.
				hex.append(String.format("%02x", b & 0xff));
			}
			return signatures.contains(hex.toString());
		} catch (IOException e) {
			return false;
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs once per item, flagged or not.
	 */
	private void countItem() {
		scanned++;
		context.sendBroadcast(new Intent(ACTION_PROGRESS).setPackage(context.getPackageName()));
	}
}
