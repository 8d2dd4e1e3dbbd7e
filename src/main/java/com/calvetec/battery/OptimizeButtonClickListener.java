/*
 * Handler for the optimize screen's main button. It first stops the scan timer, then acts on the
 * button's current label. UpdateButtonTextRunnable sets that label to optimize_now or Finish.
 * Every label except optimize_now closes the screen.
 */
package com.calvetec.battery;

import android.view.View;

import com.calvetec.battery.model.AppListAdapter;
import com.greenbooster.battery.R;

class OptimizeButtonClickListener implements View.OnClickListener {
	
	final BT_Optimize_screen owner;
	
	OptimizeButtonClickListener(BT_Optimize_screen bt_optimize_screen) {
		owner = bt_optimize_screen;
	}

	public void onClick(View view) {
		// Cancelling first stops a pending OptimizeTimerTask from starting another scan while the
		// screen acts on the label.
		if (owner.timer != null) {
			owner.timer.cancel();
		}
		String cancelButtonText = owner.cancelButton
				.getText().toString();
		if (cancelButtonText
				.equalsIgnoreCase(owner.getResources().getString(
						R.string.Cancel))) {
			owner.finish();
		} else {
			if (cancelButtonText.equalsIgnoreCase(owner.getResources().getString(
					R.string.optimize_now))) {
				// On "optimize now", the grid is rebuilt from the same scannedApps with the last
				// flag set to true, and then DelayedKillThread is started.
				owner.rowAdapter = new AppListAdapter(
						owner, R.layout.row_grid, owner.scannedApps,
						true);
				owner.gridView.setAdapter(owner.rowAdapter);
				(new DelayedKillThread(this)).start();
			} else {
				if (cancelButtonText.equalsIgnoreCase(owner.getResources().getString(
						R.string.Finish))) {
					owner.finish();
				} else {
					owner.finish();
				}
			}
		}
	}
}
