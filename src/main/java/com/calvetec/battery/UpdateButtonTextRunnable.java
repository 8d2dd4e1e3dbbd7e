/*
 * UI-thread task posted by ProgressTickerRunnable at level 100 or more. It sets the label that
 * OptimizeButtonClickListener later reads.
 */
package com.calvetec.battery;

import com.greenbooster.battery.R;

class UpdateButtonTextRunnable implements Runnable {
	
	final ProgressTickerRunnable owner;
	
	UpdateButtonTextRunnable(ProgressTickerRunnable progresstickerrunnable) {
		owner = progresstickerrunnable;
	}

	public void run() {

		// If any apps were found, the label offers to optimize them. An empty list ends with
		// Finish, which only closes the screen.
		if (owner.owner.scannedApps.size() > 0) {

			owner.owner.cancelButton.setText(owner.owner.getString(R.string.optimize_now));
		} else {

			owner.owner.cancelButton.setText(owner.owner.getString(R.string.Finish));
		}
	}
}
