/*
 * Background loop that advances the optimize screen's progress bar by one every 45 ms, starting
 * from owner.progressValue.
 */
package com.calvetec.battery;

class ProgressBarRunnable implements Runnable {
	
	final BT_Optimize_screen owner;
	
	ProgressBarRunnable(
			BT_Optimize_screen bt_optimize_screen) {
		owner = bt_optimize_screen;
	}

	public void run() {
			while (owner.progressValue <= 100) {
				
				owner.progressValue = 1 + owner.progressValue;
				try {
					Thread.sleep(45);
					
				} catch (InterruptedException e) {
					
					e.printStackTrace();
				}
				
				// Starting from 0, values 1 to 100 are shown about 4.5 seconds in total. The step
				// to 101 leaves the loop without touching the bar.
				if(owner.progressValue<=100){
					owner.progressBar.setProgress(owner.progressValue);
				}else{
					break;
				}

			}

			
	}
}
