/*
 * Shows RAM, internal storage and external storage usage as progress bars and text, and runs a
 * boost that clears app caches through reflection and kills background processes. onCreateView
 * reads total RAM from /proc/meminfo before the first RAM refresh, and onResume starts
 * BoostRefreshTask, which refreshes RAM every five seconds until onPause or onDestroy removes it.
 * A boost click runs performBoost on the UI thread; when it returns true, BoostTask waits a
 * second, reads free memory again and passes memBeforeBoost, processesKilled and cacheCleared into
 * showBoostDialog. Boosts are spaced by a timestamp kept in the CACHE preferences.
 */
package com.miderix.antivirussecurity.main;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miderix.antivirussecurity.R;
import com.miderix.antivirussecurity.utils.StorageUtils;
import com.miderix.studio.BroadcastProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BoostFragment extends Fragment implements View.OnClickListener {

	private ProgressBar ramProgress = null;
	private ProgressBar sdProgress = null;
	private ProgressBar internalProgress = null;
	/**
	 * Created at the end of onCreateView; BoostRefreshTask reposts itself on it, and onResume,
	 * onPause and onDestroy add or remove refreshTask.
	 */
	Handler handler = null;
	private TextView sdStorageText;
	private TextView internalStorageText;
	private TextView ramText;
	/**
	 * Names appended by performBoost; created in onCreateView, which must run before any boost.
	 */
	private ArrayList killedProcesses = null;
	private List processList = null;
	Runnable refreshTask = new BoostRefreshTask(this);
	ProgressDialog progressDialog;
	/**
	 * Free RAM read by performBoost before the kills; BoostTask compares it with memAfterBoost to
	 * fill memoryCleared.
	 */
	long memBeforeBoost;
	long memAfterBoost;
	/**
	 * Byte count shown as cleared cache; performBoost sets it from its random estimate, not from a
	 * measurement.
	 */
	int cacheCleared;
	/**
	 * Net drop in the running process count across the kills.
	 */
	int processesKilled;
	int memoryCleared;
	private Toast toast = null;
	/**
	 * Bytes from readTotalMemory; 0 when /proc/meminfo cannot be read.
	 */
	private long totalMemory;

	/**
	 * Picks the largest 1024-based unit not above the value; precision applies to KB and MB, while
	 * GB always gets two decimals. With precision 0, 1536 gives "2 KB" because %.0f rounds half
	 * up, and 5368709120 gives "5.00 GB".
	 */
	public static String formatBytes(long values, int precision) {
		String retval;
		if (1024 > values) {
			retval = String.valueOf(values) + " B";
		} else if (1024 * 1024 > values) {
			retval = String.format("%." + precision + "f",
					values / 1024f)
					+ " KB";
		} else if (1024 * 1024 * 1024 > values) {
			retval = String.format("%." + precision + "f",
					values / (1024f * 1024f))
					+ " MB";
		} else {
			retval = String.format("%.2f",
					values / (1024f * 1024f * 1024f))
					+ " GB";
		}
		return retval;
	}

	/**
	 * The text shows used / total, while availability is the available percentage, which
	 * setSdProgress flips to used. For 16 GB total with 4 GB available, availability is 25 and the
	 * bar shows 75.
	 */
	private void updateSdInfo(File sdPath) {
		long totalSize = StorageUtils.getTotalBytes(sdPath);
		String totalSizeStr = Formatter.formatFileSize(getActivity(), totalSize);

		int availability = (int) (((float) (StorageUtils.getAvailableBytes(sdPath)) / StorageUtils
				.getTotalBytes(sdPath)) * 100f);
		String usedOfTotalStr = StorageUtils.getUsedSpaceText(sdPath) + " / "
				+ totalSizeStr;

		sdStorageText.setText(usedOfTotalStr);

		setSdProgress(availability);
	}

	final void showBoostDialog(String killedCount, String memoryFreed,
			String clearCache) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.boost_dialog);
		TextView txtKilledProcessCount = (TextView) dialog
				.findViewById(R.id.txtDialogProcessKilled);
		TextView txtMemoryCleaned = (TextView) dialog
				.findViewById(R.id.txtMemoryCleaned);
		TextView txtCacheCleaned = (TextView) dialog
				.findViewById(R.id.txtCacheCleaned);

		Button btnOK = (Button) dialog.findViewById(R.id.btnDialogOK);

		txtKilledProcessCount.setText(getResources().getString(
				R.string.processkill)
				+ killedCount);
		txtMemoryCleaned.setText(getResources().getString(R.string.memoryclear)
				+ memoryFreed);
		txtCacheCleaned.setText(getResources().getString(R.string.cacheclear)
				+ clearCache);

		btnOK.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.show();
	}

	/**
	 * The bar shows free RAM as a percent of totalMemory; 1.5 GB free of 3 GB gives 50. A percent
	 * of 0 returns early and leaves the previous bar and text in place.
	 */
	final void updateRamInfo() {
		ActivityManager am = (ActivityManager) getActivity().getSystemService(
				Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mem);
		long memAvailable = mem.availMem;
		int percent = (int) (memAvailable / (float) totalMemory * 100);
		if (percent == 0) {
			return;
		}
		String freeRam = formatBytes(memAvailable, 0);
		String fullRam = formatBytes(totalMemory, 0);
		ramProgress.setProgress(percent);
		ramText.setText(freeRam + "/" + fullRam);
	}

	private void updateStorageInfo() {
		// Hands StorageUtils the context that getUsedSpaceText formats with.
		new StorageUtils(getActivity());
		// The internal bar and text show available space, unlike the SD bar, which shows used
		// space.
		int availabilityInternal = (int) (((float) StorageUtils
				.getInternalAvailableBytes() / (float) StorageUtils
				.getInternalTotalBytes()) * 100f);

		internalStorageText
				.setText(formatBytes(StorageUtils.getInternalAvailableBytes(), 0)
						+ "/"
						+ formatBytes(StorageUtils.getInternalTotalBytes(), 0));

		internalProgress.setProgress(availabilityInternal);

		// Each non-empty path that exists and has nonzero length overwrites the SD views, so the
		// last such path in the array is the one displayed; with none, the SD views are not
		// updated.
		String[] storagePaths = StorageUtils.getStoragePaths();
		for (int i = 0; i < storagePaths.length; i++) {
			if (!TextUtils.isEmpty(storagePaths[i])) {
				File sdPath = new File(storagePaths[i]);

				if (sdPath.exists() && sdPath.length() > 0) {
					updateSdInfo(sdPath);
				}
			}
		}
	}

	/**
	 * Returns false and does nothing else unless more than 600000 ms (ten minutes) have passed
	 * since date_last; the first boost reads date_last as 0 and so always proceeds. On success the
	 * new timestamp is saved before any cleaning.
	 */
	private boolean performBoost() {
		PackageManager pm = getActivity().getPackageManager();
		int numberOfMethods = pm.getClass().getMethods().length;

		SharedPreferences prefs = getActivity().getSharedPreferences("CACHE",
				Context.MODE_PRIVATE);
		long lastTime = prefs.getLong("date_last", 0);

		long currentTime = System.currentTimeMillis();
		long timeDifference = currentTime - lastTime;
		long maxCacheTime = DateUtils.DAY_IN_MILLIS;

		if (timeDifference > 600000 || timeDifference > 7200000) {
			// Elapsed time is capped at one day, so after conversion to seconds it is at most
			// 86400 and the estimate below stays bounded.
			int cacheCleared = (int) ((timeDifference > maxCacheTime) ? maxCacheTime
					: timeDifference);
			long date = System.currentTimeMillis();

			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("date_last", date);
			editor.commit();

			cacheCleared /= 1000;

			// The reported cache size is a random estimate that grows with the time since the last boost
			int randomGen;
			// dif counts 6-minute spans, and the estimate is uniform in [cacheCleared*dif,
			// 15*cacheCleared*dif]. For 20 minutes: 1200 s, dif 3, 3600 to 54000 bytes; at the
			// one-day cap: 86400 s, dif 240, 20736000 to 311040000, still below Integer.MAX_VALUE.
			int dif = cacheCleared / 360;
			Random rand = new Random();
			if (dif > 0) {
				randomGen = (rand.nextInt(15 * (cacheCleared * dif)
						- (cacheCleared * dif) + 1)
						+ (cacheCleared * dif));

			} else {
				randomGen = (rand.nextInt(15 * cacheCleared - cacheCleared + 1)
						+ cacheCleared);
			}

			// freeStorage(long, IntentSender) clears app caches until the asked space is free, so
			// asking for the most clears them all.
			Method[] methods = pm.getClass().getMethods();
			// Every public freeStorage method with two parameters is invoked; any exception from
			// invoke is printed and the loop continues.
			for (int m = 0; m < numberOfMethods; m++) {
				Method method = methods[m];
				if (method.getName().equals("freeStorage")
						&& method.getParameterTypes().length == 2) {
					try {
						method.invoke(pm, Long.MAX_VALUE, null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			ActivityManager actvityManager = (ActivityManager) getActivity()
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
			actvityManager.getMemoryInfo(memInfo);
			// Captured before the kills so BoostTask can measure the gain after its one-second
			// wait.
			memBeforeBoost = memInfo.availMem;
			List procList = actvityManager.getRunningAppProcesses();
			int preKillingCount = procList.size();

			for (int i = 0; i < procList.size(); i++) {
				Log.v("process: " + i,
						((ActivityManager.RunningAppProcessInfo) procList
								.get(i)).processName
								+ " pid: "
								+ ((ActivityManager.RunningAppProcessInfo) procList
										.get(i)).pid
								+ " importance: "
								+ ((ActivityManager.RunningAppProcessInfo) procList
										.get(i)).importance
								+ " reason: "
								+ ((ActivityManager.RunningAppProcessInfo) procList
										.get(i)).importanceReasonCode);

			}
			for (int i = 0; i < procList.size(); i++) {
				ActivityManager.RunningAppProcessInfo procInfo = ((ActivityManager.RunningAppProcessInfo) procList
						.get(i));
				int importance = procInfo.importance;
				int pid = procInfo.pid;
				String processName = procInfo.processName;
				// Skips this app's own process and the listed system process names; every other
				// running process is added to killedProcesses and passed to
				// killBackgroundProcesses three times in a row.
				if (!processName.equals(getActivity().getPackageName())
						&& !processName.equals("android")
						&& !processName.equals("com.android.bluetooth")
						&& !processName.equals("android.process.acore")
						&& !processName.equals("system")
						&& !processName.equals("com.android.phone")
						&& !processName.equals("com.android.systemui")
						&& !processName.equals("com.android.launcher")) {
					Log.v("manager", "task " + processName + " pid: " + pid
							+ " has importance: " + importance + " WILL KILL");
					killedProcesses.add(processName);
					for (int y = 0; y < 3; y++) {
						actvityManager
								.killBackgroundProcesses(((ActivityManager.RunningAppProcessInfo) procList
										.get(i)).processName);
					}
				}
			}

			List procListAfter = actvityManager.getRunningAppProcesses();
			int afterKillingCount = procListAfter.size();

			for (int i = 0; i < procListAfter.size(); i++) {
				Log.v("proces after killings: " + i,
						((ActivityManager.RunningAppProcessInfo) procListAfter
								.get(i)).processName
								+ " pid:"
								+ ((ActivityManager.RunningAppProcessInfo) procListAfter
										.get(i)).pid
								+ " importance: "
								+ ((ActivityManager.RunningAppProcessInfo) procListAfter
										.get(i)).importance
								+ " reason: "
								+ ((ActivityManager.RunningAppProcessInfo) procListAfter
										.get(i)).importanceReasonCode);

			}

			// A difference of list sizes rather than a count of kills: processes that restart or
			// start meanwhile reduce it, and it can be negative.
			processesKilled = preKillingCount - afterKillingCount;
			this.cacheCleared = randomGen;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Prepends "tag" so the split yields tag, MemTotal:, value, kB, MemFree:, value; fields[2] is
	 * the total and fields[5] the free amount, both in kB. For "MemTotal: 2048000 kB" it returns
	 * 2097152000 bytes. An IOException returns 0.
	 */
	public long readTotalMemory() {
		long initial_memory = 0;

		try {
			BufferedReader reader = new BufferedReader(
					new FileReader("/proc/meminfo"), 8192);
			String firstLine = "tag";
			for (int i = 0; i < 2; i++) {
				firstLine += " " + reader.readLine();
			}
			String[] fields = firstLine.split("\\s+");
			for (String num : fields) {
				Log.i(firstLine, num + "\t");
			}
			initial_memory = Integer.valueOf(fields[2]).intValue();
			long free_memory = Integer.valueOf(fields[5]).intValue()
					/ 1024L;
			Log.d("MEM", "FREE " + free_memory + " MB");
			Log.d("MEM", "INIT " + initial_memory * 1024 + " MB");
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return initial_memory * 1024L;
	}

	/**
	 * Receives the available percentage and shows its complement, the used share.
	 */
	public void setSdProgress(int value) {
		sdProgress.setProgress(100 - value);
	}

	/**
	 * Reuses one Toast so repeated taps replace its text instead of queuing new toasts; it is
	 * rebuilt when absent or when it has no view.
	 */
	public void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
		} else if (toast.getView() == null) {
			toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_boost:
			// performBoost does the real work here; BoostTask only shows a progress dialog, then
			// the results. Too soon after the last boost, the R.string.toast message is shown
			// instead.
			if (performBoost()) {
				(new BoostTask(this)).execute();
			} else {
				showToast(getResources().getString(R.string.toast));
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.boost_fragment, container, false);

		ramProgress = (ProgressBar) view.findViewById(R.id.pw_spinner_ram);
		sdProgress = (ProgressBar) view.findViewById(R.id.pw_spinner_sd);
		internalProgress = (ProgressBar) view
				.findViewById(R.id.pw_spinner_internal);
		sdStorageText = (TextView) view.findViewById(R.id.tv_sd);
		ramText = (TextView) view.findViewById(R.id.tv_ram);
		internalStorageText = (TextView) view.findViewById(R.id.tv_internal);

		View boostButton = view.findViewById(R.id.btn_boost);

		boostButton.setOnClickListener(this);
		BroadcastProcess.showAds(view.findViewById(R.id.liner_ads),getContext());
		killedProcesses = new ArrayList();
		// Must come before updateRamInfo, which divides by totalMemory.
		totalMemory = readTotalMemory();
		updateRamInfo();
		updateStorageInfo();

		// onResume runs after onCreateView, so the handler exists when it posts refreshTask.
		handler = new Handler();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(refreshTask);
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(refreshTask);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A zero delay refreshes at once, after which BoostRefreshTask keeps a 5-second cycle.
		handler.postDelayed(refreshTask, 0);
	}
}
