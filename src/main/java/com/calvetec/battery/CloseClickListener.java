/*
 * Click handler that finishes the owning BT_Optimize_screen, returning to the activity beneath it.
 */
package com.calvetec.battery;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final BT_Optimize_screen owner;
	
	CloseClickListener(BT_Optimize_screen bt_optimize_screen) {
		owner = bt_optimize_screen;
	}

	public void onClick(View view) {
		owner.finish();
	}
}
