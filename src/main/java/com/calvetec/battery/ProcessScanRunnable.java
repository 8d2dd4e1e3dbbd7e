package com.calvetec.battery;

import android.app.ActivityManager;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.calvetec.battery.model.AppEntry;
import com.calvetec.battery.model.AppListAdapter;
import com.greenbooster.battery.R;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Semaphore;

class ProcessScanRunnable implements Runnable {
	
	final OptimizeTimerTask owner;
	
	ProcessScanRunnable(
			OptimizeTimerTask optimizetimertask) {
		owner = optimizetimertask;
	}

	public void run() {
		PackageManager packageManager = owner.owner.getPackageManager();
		PackageManager localPackageManager = packageManager;
		// Ask the system to trim app caches through the hidden freeStorage method
		Method[] arrayOfMethod = localPackageManager.getClass().getDeclaredMethods();
		int i = arrayOfMethod.length;
		for (int j = 0; j < i; j++) {
			Method localMethod = arrayOfMethod[j];
			Log.e("methods", localMethod.getName());
			if (!localMethod.getName().equals("freeStorage"))
				continue;

			try {
				// Requests Long.MAX_VALUE bytes; any failure of the call is ignored.
				localMethod.invoke(localPackageManager,
						Long.valueOf(9223372036854775807L), null);
			} catch (Exception localException) {
			}
			// Only the first method named freeStorage is tried.
			break;
		}

		Object localObject1 = owner.owner.activityManager.getRunningAppProcesses();
		Log.e("procInfo.size()", "" + ((List) localObject1).size());
		// A fair single-permit semaphore lets one size query run at a time: acquired before each
		// request, released by the callback or on failure.
		Semaphore localSemaphore = new Semaphore(1, true);
		for (int k = 0; k < ((List) localObject1).size(); k++) {
			ActivityManager.RunningAppProcessInfo localProcessInfo = (ActivityManager.RunningAppProcessInfo) ((List) localObject1)
					.get(k);

			String str = localProcessInfo.processName;
			Object localObject4;
			// The part before any ':' is the package name; here it is only logged.
			String[] str1 = localProcessInfo.processName.split(":");
			Log.e("packageName", "" + str1[0]);
			// Only a process named exactly com.calvetec.battery is skipped.
			if (!str.equals("com.calvetec.battery")) {

				PackageInfo localPackageInfo;
				try {
					// The full process name is used, so a name with a ':' suffix usually throws
					// NameNotFoundException and is skipped.
					localPackageInfo = packageManager.getPackageInfo(str, 0);
					boolean flag5 = owner.owner.isSystemPackage(localPackageInfo);
					Log.e("pkg_info", "" + flag5);
					if (!flag5) {

						try {

							// Blocks until the previous size query has released the permit; if
							// interrupted, the loop goes on without it.
							localSemaphore.acquire();
						} catch (InterruptedException localInterruptedException) {
							localObject4 = localInterruptedException.toString();
							Log.e("InterruptedException", "" + (String)localObject4);
						}
						// Package sizes are reported to PackageSizeCallback
						try {
							Method localMethod2 = packageManager
									.getClass()
									.getMethod(
											"getPackageSizeInfo",
											new Class[] {
													String.class,
													IPackageStatsObserver.class });
							PackageManager localPackageManager2 = packageManager;
							Object arrayOfObject[] = new Object[2];
							arrayOfObject[0] = str;
							arrayOfObject[1] = new PackageSizeCallback(this,
									localSemaphore);
							localMethod2.invoke(localPackageManager2,
									arrayOfObject);
							// The answer comes on another thread: wait for its total.
							localSemaphore.acquire();
							localSemaphore.release();
						} catch (Exception  localException1) {
							String str2 = localException1.toString();
							Log.e("codeSize", "" + str2);
							owner.owner.packageSize = 0L;
							localSemaphore.release();
						}

						// A zero total, as set after a failed query, leaves the process out of the
						// list.
						if (owner.owner.packageSize > 0L)
							try {
								Drawable dr = packageManager
										.getApplicationIcon(localProcessInfo.processName);
								owner.owner.scannedApps
										.add(new AppEntry(dr, str));
							} catch (Exception localException2) {
							}

					}
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}
			}

			// The grid and count are reset after every process, so after the last pass they match
			// the whole list.
			int appCount = owner.owner.scannedApps.size();
			if (appCount > 0) {
				owner.owner.gridView.setVisibility(View.VISIBLE);
				owner.owner.powerConsumptionText.setVisibility(View.VISIBLE);
				// With 3 entries the text is 3 followed by the power_and_memory string.
				owner.owner.powerConsumptionText.setText(appCount + " "
						+ owner.owner.getString(R.string.power_and_memory));
				owner.owner.rowAdapter = new AppListAdapter(owner.owner,
						R.layout.row_grid, owner.owner.scannedApps,
						false);
				owner.owner.gridView.setAdapter(owner.owner.rowAdapter);
			} else {
				owner.owner.gridView.setVisibility(View.GONE);
				owner.owner.powerConsumptionText.setVisibility(View.GONE);

			}
		}

	}
}
