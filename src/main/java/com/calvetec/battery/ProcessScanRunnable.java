/*
 * Runs one optimisation scan for BT_Optimize_screen, reached as owner.owner. It first calls the
 * package manager's freeStorage method by reflection. It then walks the running processes and, for
 * each non-system package except com.calvetec.battery, asks for its size by reflection.
 * PackageSizeCallback writes the size into the activity's packageSize and releases a shared
 * one-permit semaphore, and the loop waits on that semaphore so each package is measured before
 * the next one. Packages with a positive total are added to scannedApps, and the grid and count
 * text are refreshed after each process.
 */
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
		// Ask the system to trim app caches through the hidden freeStorage method
		Method[] methods = packageManager.getClass().getDeclaredMethods();
		// The search stops at the first method named freeStorage, whether or not the call
		// succeeds.
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			Log.e("methods", method.getName());
			if (!method.getName().equals("freeStorage"))
				continue;

			// The call passes a long and a null. If that method's parameters differ, invoke
			// throws, the exception is ignored, and the scan continues.
			try {
				method.invoke(packageManager,
						Long.MAX_VALUE, null);
			} catch (Exception e) {
			}
			break;
		}

		List<ActivityManager.RunningAppProcessInfo> processes = owner.owner.activityManager.getRunningAppProcesses();
		Log.e("procInfo.size()", "" + processes.size());
		// One fair permit serialises the size queries, so the callback and the loop never work on
		// two packages at once.
		Semaphore semaphore = new Semaphore(1, true);
		for (int k = 0; k < processes.size(); k++) {
			ActivityManager.RunningAppProcessInfo processInfo = processes
					.get(k);

			String processName = processInfo.processName;
			// The split parts are only logged. All lookups use the full processName, so a name
			// such as "pkg:remote" is looked up exactly as given.
			String[] nameParts = processInfo.processName.split(":");
			Log.e("packageName", "" + nameParts[0]);
			// Only a process named exactly com.calvetec.battery is skipped.
			if (!processName.equals("com.calvetec.battery")) {

				PackageInfo packageInfo;
				try {
					// getPackageInfo throws NameNotFoundException for names that are not installed
					// packages. The outer catch then skips that process.
					packageInfo = packageManager.getPackageInfo(processName, 0);
					boolean isSystem = owner.owner.isSystemPackage(packageInfo);
					Log.e("pkg_info", "" + isSystem);
					if (!isSystem) {

						try {

							// Permit count goes from 1 to 0 here. The callback raises it back to
							// 1, the acquire after the call lowers it to 0 once the size is
							// written, and the release restores 1 for the next package.
							semaphore.acquire();
						} catch (InterruptedException e) {
							Log.e("InterruptedException", "" + e.toString());
						}
						// Package sizes are reported to PackageSizeCallback
						try {
							Method getPackageSizeInfo = packageManager
									.getClass()
									.getMethod(
											"getPackageSizeInfo",
											new Class[] {
													String.class,
													IPackageStatsObserver.class });
							getPackageSizeInfo.invoke(packageManager, processName,
									new PackageSizeCallback(this, semaphore));
							// The answer comes on another thread: wait for its total.
							semaphore.acquire();
							semaphore.release();
						} catch (Exception  e) {
							Log.e("codeSize", "" + e.toString());
							// If the reflective call fails, packageSize is reset to 0 so this
							// package is not listed. The permit taken above is returned so the
							// next acquire does not block.
							owner.owner.packageSize = 0L;
							semaphore.release();
						}

						// packageSize holds only this package's total, because the callback starts
						// by overwriting it with codeSize before adding the cache and data sizes.
						if (owner.owner.packageSize > 0L)
							try {
								Drawable icon = packageManager
										.getApplicationIcon(processInfo.processName);
								owner.owner.scannedApps
										.add(new AppEntry(icon, processName));
							} catch (Exception e) {
							}

					}
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}
			}

			// This block sits inside the process loop, so the grid and text are refreshed after
			// every process, not once at the end.
			int appCount = owner.owner.scannedApps.size();
			if (appCount > 0) {
				owner.owner.gridView.setVisibility(View.VISIBLE);
				owner.owner.powerConsumptionText.setVisibility(View.VISIBLE);
				// With 3 apps found, the text reads "3 " followed by the power_and_memory string.
				owner.owner.powerConsumptionText.setText(appCount + " "
						+ owner.owner.getString(R.string.power_and_memory));
				// This is the read-only listing (flag false); OptimizeButtonClickListener rebuilds
				// it with true when optimizing starts.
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
