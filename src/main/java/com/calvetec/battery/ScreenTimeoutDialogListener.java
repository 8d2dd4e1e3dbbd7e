/*
 * Dialog handler that turns a timeout choice from 0 to 5 into milliseconds, updates the timeout
 * button's icon, and writes the "screen_off_timeout" system setting.
 */
package com.calvetec.battery;

import android.content.DialogInterface;
import android.provider.Settings;

import com.greenbooster.battery.R;

class ScreenTimeoutDialogListener implements
		DialogInterface.OnClickListener {
	
	final BT_Optimize_screen owner;
	/**
	 * Kept between clicks and starting at 0. A whichButton outside 0 to 5 writes the previous
	 * choice again, or 0 on the first use.
	 */
	private int timeoutMillis;
	
	ScreenTimeoutDialogListener(
			BT_Optimize_screen bt_optimize_screen) {
		owner = bt_optimize_screen;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		if (whichButton == 0) {
			// The choices map to 15 s, 30 s, 1 min, 2 min, 10 min and 30 min, for example 120000
			// ms for choice 3.
			timeoutMillis = 15000;
			owner.screenTimeoutButton
					.setBackgroundResource(R.drawable.timeout_15s36);
		} else {
			if (whichButton == 1) {
				timeoutMillis = 30000;
				owner.screenTimeoutButton
						.setBackgroundResource(R.drawable.timeout_30s_36);
			} else {
				if (whichButton == 2) {
					timeoutMillis = 60000;
					owner.screenTimeoutButton
							.setBackgroundResource(R.drawable.timeout_1m_36);
				} else {
					if (whichButton == 3) {
						timeoutMillis = 120000;
						owner.screenTimeoutButton
								.setBackgroundResource(R.drawable.timeout_2m_36);
					} else {
						if (whichButton == 4) {
							timeoutMillis = 600000;
							owner.screenTimeoutButton
									.setBackgroundResource(R.drawable.timeout_10m_36);
						} else {
							if (whichButton == 5) {
								timeoutMillis = 1800000;
								owner.screenTimeoutButton
										.setBackgroundResource(R.drawable.timeout_30m_36);
							}
						}
					}
				}
			}
		}
		// Any failure to write the setting is swallowed, so the button icon may already show a
		// value the system did not accept.
		try {
			Settings.System.putInt(owner.getContentResolver(),
					"screen_off_timeout", timeoutMillis);
		} catch (Exception exception) {

		}

	}
}
