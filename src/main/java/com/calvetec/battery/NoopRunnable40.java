/*
 * UI-thread task posted by ProgressTickerRunnable when its level is 40 to 59; its run does
 * nothing.
 */
package com.calvetec.battery;

class NoopRunnable40 implements Runnable {
	
	final ProgressTickerRunnable owner;
	
	NoopRunnable40(ProgressTickerRunnable progresstickerrunnable) {
		owner = progresstickerrunnable;
	}

	public void run() {
		 		
	}
}
