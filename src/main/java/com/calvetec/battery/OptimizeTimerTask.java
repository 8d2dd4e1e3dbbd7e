/*
 * Timer task for BT_Optimize_screen that cancels its timer so it runs only once. It hands the scan
 * to ProcessScanRunnable by posting it to owner.handler, so the scan runs on that handler's thread
 * instead of the timer's.
 */
package com.calvetec.battery;

import java.util.TimerTask;

class OptimizeTimerTask extends TimerTask {
	
	final BT_Optimize_screen owner;
	
	OptimizeTimerTask(BT_Optimize_screen bt_optimize_screen) {
		owner = bt_optimize_screen;
	}

	public void run() {
			if(owner.timer!=null){
				owner.timer.cancel();
			}		
			owner.handler.post(new ProcessScanRunnable(this));

	}
}
