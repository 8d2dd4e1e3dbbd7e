/*
 * UI-thread task posted by ProgressTickerRunnable when its level is 80 to 99; its run does
 * nothing.
 */
package com.calvetec.battery;

class NoopRunnable80 implements Runnable {
	
	final ProgressTickerRunnable owner;
	
	NoopRunnable80(ProgressTickerRunnable progresstickerrunnable) {
		owner = progresstickerrunnable;
	}

	public void run() {
		
	}
}
