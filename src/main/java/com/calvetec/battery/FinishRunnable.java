package com.calvetec.battery;

class FinishRunnable implements Runnable {
	
	final DelayedFinishThread owner;
	
	FinishRunnable(DelayedFinishThread delayedfinishthread) {
		owner = delayedfinishthread;
	}

	/**
	 * Runs on the UI thread after the 3 s delay started by the optimize click.
	 */
	public void run() {
		
		(owner.owner.owner).killBackgroundApps();
	}
}
