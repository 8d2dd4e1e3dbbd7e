package com.calvetec.battery;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.util.Log;

import java.util.concurrent.Semaphore;

/**
 * Adds the code, cache and data sizes of the queried package into packageSize.
 */
class PackageSizeCallback extends IPackageStatsObserver.Stub {
	final Semaphore semaphore;
	final ProcessScanRunnable owner;

	PackageSizeCallback(ProcessScanRunnable processscanrunnable,
			Semaphore semaphore1) {
		
		owner = processscanrunnable;
		semaphore = semaphore1;
	}

	@Override
	public void onGetStatsCompleted(PackageStats packagestats, boolean flag) {

		owner.owner.owner.packageSize = packagestats.codeSize;

		owner.owner.owner.packageSize = (owner.owner.owner.packageSize + packagestats.cacheSize);

		Log.e("cacheSize", "" + owner.owner.owner.cacheSize);
		Log.e("codeSize", "" + owner.owner.owner.packageSize);
		// For 4 MB code, 1 MB cache and 2 MB data the total becomes 7 MB.
		owner.owner.owner.packageSize = (owner.owner.owner.packageSize + packagestats.dataSize);

		Log.e("dataSize", "" + packagestats.dataSize);
		// Releasing lets the scan go on, once the total is complete.
		semaphore.release();

	}
}
