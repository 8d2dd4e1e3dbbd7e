/*
 * Background thread started from the optimize button's listener. It waits, then hands a
 * KillAppsRunnable to the UI thread of that listener's owner.
 */
package com.calvetec.battery;

class DelayedKillThread extends Thread { 
	
	final OptimizeButtonClickListener owner;
	
	DelayedKillThread(OptimizeButtonClickListener optimizebuttonclicklistener) {
		owner = optimizebuttonclicklistener;
	}

	public void run() {
		try {
			// wait needs this object's monitor, hence the synchronized block around it.
			synchronized (this) {
				// Waits about 3 s, then runs the kill on the UI thread; an interrupt skips the
				// kill.
				wait(3000L);
				(owner.owner).runOnUiThread(new KillAppsRunnable(this));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
