/*
 * UI-thread task posted by ProgressTickerRunnable at levels 60 to 79. It refreshes the optimize
 * screen's Wi-Fi, Bluetooth, brightness, timeout and sound controls, in that order.
 */
package com.calvetec.battery;

class RefreshScanRunnable implements Runnable {
	
	final ProgressTickerRunnable owner;
	
	RefreshScanRunnable(
			ProgressTickerRunnable progresstickerrunnable) {
		owner = progresstickerrunnable;
	}

	 public void run() {
		 owner.owner.updateWifiState();
		 owner.owner.updateBluetoothState();
		 owner.owner.updateBrightnessState();
		 owner.owner.updateTimeoutState();
		 owner.owner.updateSoundState();
	 }
}
