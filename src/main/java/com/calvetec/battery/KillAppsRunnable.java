/*
 * The UI-thread step of the delayed kill, which follows the thread back to the optimize listener's
 * owner and calls its killBackgroundApps.
 */
package com.calvetec.battery;

class KillAppsRunnable implements Runnable {
	
	final DelayedKillThread owner;
	
	KillAppsRunnable(DelayedKillThread delayedkillthread) {
		owner = delayedkillthread;
	}

	/**
	 * Runs on the UI thread after the 3 s delay started by the optimize click.
	 */
	public void run() {
		
		(owner.owner.owner).killBackgroundApps();
	}
}
