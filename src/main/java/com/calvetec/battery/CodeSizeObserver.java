/*
 * Receives one package's size stats for a LoadProcessesTask and writes a code-plus-data size label
 * onto the given AppItem. It uses BT_Task_Killer's shared packageSize field as scratch space.
 * Unlike CacheSizeObserver, it records no cache size.
 */
package com.calvetec.battery;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.util.Log;

import com.calvetec.battery.BT_Task_Killer.LoadProcessesTask;
import com.calvetec.battery.model.AppItem;

import java.util.concurrent.Semaphore;

class CodeSizeObserver extends IPackageStatsObserver.Stub{

	final LoadProcessesTask owner;
	final Semaphore semaphore;
	final AppItem appItem;
	CodeSizeObserver(LoadProcessesTask owner, final Semaphore semaphore, AppItem appItem) {
		this.owner =owner;
		this.semaphore = semaphore;
		this.appItem = appItem;

	}
	// called when the package size query has completed
	@Override
	public void onGetStatsCompleted(final PackageStats pStats,
			final boolean succeeded) {
		// Plain assignment rather than addition clears the scratch value left by the previous
		// package.
		owner.taskKiller.packageSize = pStats.codeSize;
		
		Log.e("codeSize", ""+owner.taskKiller.packageSize);
		owner.taskKiller.packageSize += pStats.dataSize;
		Log.e("dataSize", ""+ pStats.dataSize);
		// The test is strictly greater, so a total of exactly bytesPerMb falls to the KB branch.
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
};
