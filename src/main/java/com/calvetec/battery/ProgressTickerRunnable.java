/*
 * Background loop that raises owner.optimizeLevel in steps of 10. At each level band it posts a
 * task to the UI thread: refreshing the controls at 60 to 79, and setting the button label once
 * the level reaches 100.
 */
package com.calvetec.battery;

class ProgressTickerRunnable implements Runnable {
	
	final BT_Optimize_screen owner;
	
	ProgressTickerRunnable(BT_Optimize_screen bt_optimize_screen) {
		owner = bt_optimize_screen;
	}


	public void run() {
		while (owner.optimizeLevel <= 100) {

			owner.optimizeLevel = 10 + owner.optimizeLevel;

			
			// Steps take 350 ms while a timer exists and 1500 ms once it is null.
			if (owner.timer != null) {
				try {
					Thread.sleep(350);

				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			}else{
				try {
					Thread.sleep(1500);

				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			}

			// Starting from 0, the levels run 10 (nothing posted), 20, 30, 40, 50, 60, 70, 80, 90,
			// then 100. At 100 the loop condition still holds, so the level reaches 110 and the
			// label task is posted a second time before the loop ends.
			if (owner.optimizeLevel >= 100) {

				owner.runOnUiThread(new UpdateButtonTextRunnable(
						ProgressTickerRunnable.this));

			} else {
				if (owner.optimizeLevel >= 80) {

					owner.runOnUiThread(new NoopRunnable80(this));

				} else {
					if (owner.optimizeLevel >= 60) {
						owner.runOnUiThread(new RefreshScanRunnable(
								ProgressTickerRunnable.this));

					} else {
						if (owner.optimizeLevel >= 40) {

							owner.runOnUiThread(new NoopRunnable40(this));

						} else {
							if (owner.optimizeLevel >= 20) {
								owner.runOnUiThread(new NoopRunnable20(this));

							} 
						}
					}
				}
			}

		}
		
	}
}
