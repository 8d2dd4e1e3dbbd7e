/*
 * On click, stops the background processes of each selected item in BT_Task_Killer.processItems,
 * then resets the cache total and starts a fresh ClearCacheTask.
 */
package com.calvetec.battery;

import android.view.View;
import android.view.View.OnClickListener;

class KillSelectedAppsListener implements OnClickListener{

	final BT_Task_Killer taskKiller;
	
	KillSelectedAppsListener(BT_Task_Killer taskKiller) {
		this.taskKiller = taskKiller;
	}
	
	@Override
	public void onClick(View v) {
		for (int i = 0; i < taskKiller.processItems.size(); i++) {
			String appPackageName = taskKiller.processItems.get(i).getProcessName();
			if (taskKiller.processItems.get(i).isSelected()	&& !appPackageName.equals("com.pocketmob.turbobattery")) {
				try {
					// Any exception from either call is caught and ignored, so the loop goes on to
					// the next package.
					taskKiller.activityManager.killBackgroundProcesses(appPackageName);
					taskKiller.activityManager.restartPackage(appPackageName);
				} catch (Exception e) {
				}
			}
		}
		taskKiller.packageManager = taskKiller.getPackageManager();

		// This is zeroed before the task starts because CacheSizeObserver adds each package's
		// cache size onto it.
		taskKiller.cacheSize = 0;
		taskKiller.clearCacheTask = taskKiller.new ClearCacheTask();
		taskKiller.clearCacheTask.execute(new String[]{"WebserviceCall_get_all_running_apps"});
	}
}
