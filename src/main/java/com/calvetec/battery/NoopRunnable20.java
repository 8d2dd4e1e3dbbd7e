/*
 * UI-thread task posted by ProgressTickerRunnable when its level is 20 to 39; its run does
 * nothing.
 */
package com.calvetec.battery;

class NoopRunnable20 implements Runnable {
	
	final ProgressTickerRunnable owner;
	
	NoopRunnable20(ProgressTickerRunnable progresstickerrunnable) {
		owner = progresstickerrunnable;
	}

	public void run() {
		 		
	}
}
