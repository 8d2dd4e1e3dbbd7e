/*
 * Receives one package's size stats and folds them into the shared BT_Task_Killer. The cache size
 * is added to a running total, while code plus data size becomes a KB or MB label on the given
 * AppItem. The shared packageSize field first holds raw bytes and is then overwritten with the
 * scaled number.
 */
package com.calvetec.battery;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.util.Log;

import com.calvetec.battery.BT_Task_Killer.ClearCacheTask;
import com.calvetec.battery.model.AppItem;

import java.util.concurrent.Semaphore;

class CacheSizeObserver extends IPackageStatsObserver.Stub{

	final ClearCacheTask owner;
	final Semaphore semaphore;
	final AppItem appItem;
	
	CacheSizeObserver(ClearCacheTask owner, Semaphore semaphore, AppItem appItem) {
		this.owner = owner;
		this.semaphore = semaphore;
		this.appItem = appItem;
		}

	// called when the package size query has completed
	@Override
	public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
		owner.taskKiller.packageSize = pStats.codeSize;
		// The total accumulates across packages, so the caller must zero cacheSize before a run,
		// as KillSelectedAppsListener does.
		owner.taskKiller.cacheSize += pStats.cacheSize;
		Log.e("cacheSize", "" + owner.taskKiller.cacheSize);

		Log.e("codeSize", ""+owner.taskKiller.packageSize);
		owner.taskKiller.packageSize += pStats.dataSize;
		Log.e("dataSize", ""+ pStats.dataSize);
		// The test is strictly greater, so a total of exactly bytesPerMb is labelled in KB.
		if(owner.taskKiller.packageSize > owner.taskKiller.bytesPerMb) {
			owner.taskKiller.packageSize = owner.taskKiller.packageSize/owner.taskKiller.bytesPerMb;
			Log.e("dataSize+codeSize", owner.taskKiller.packageSize+" MB");
			appItem.setCodeSize(owner.taskKiller.packageSize+" MB");
		} else {
			owner.taskKiller.packageSize = owner.taskKiller.packageSize/owner.taskKiller.bytesPerKb;
			Log.e("dataSize+codeSize", owner.taskKiller.packageSize+" KB");
			appItem.setCodeSize(owner.taskKiller.packageSize+" KB");
		}
		// Released last, so the waiting task goes on only once the shared size is done with.
		semaphore.release();
	}
}
