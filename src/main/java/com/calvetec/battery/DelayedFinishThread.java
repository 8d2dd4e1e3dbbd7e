package com.calvetec.battery;

class DelayedFinishThread extends Thread { 
	
	final OptimizeButtonClickListener owner;
	
	DelayedFinishThread(OptimizeButtonClickListener optimizebuttonclicklistener) {
		owner = optimizebuttonclicklistener;
	}

	public void run() {
		try {
			synchronized (this) {
				// Waits about 3 s, then runs the kill on the UI thread; an interrupt skips the
				// kill.
				wait(3000L);
				(owner.owner).runOnUiThread(new FinishRunnable(this));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
