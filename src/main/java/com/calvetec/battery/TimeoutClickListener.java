/*
 * Reads the screen-off timeout in milliseconds, turns it into an index into the timeout choices
 * and opens the BT_Optimize_screen timeout dialog at that index. timeoutIndex first holds the raw
 * milliseconds and then the index.
 */
package com.calvetec.battery;

import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

class TimeoutClickListener implements OnClickListener{

	final BT_Optimize_screen optimizeScreen;
	
	TimeoutClickListener(BT_Optimize_screen optimizeScreen) {
		this.optimizeScreen = optimizeScreen;

	}

	@Override
	public void onClick(View v) {
		// A missing setting reads as 0, which matches no choice and so ends at index 0, as does
		// any unlisted value such as 300000. A value of 120000 gives index 3.
		optimizeScreen.timeoutIndex = Settings.System.getInt(optimizeScreen.getContentResolver(),Settings.System.SCREEN_OFF_TIMEOUT, 0);
		Log.e("setTimeout", ""+optimizeScreen.timeoutIndex);
		// map the timeout in milliseconds to its dialog list index
		if (optimizeScreen.timeoutIndex == 15000)
			optimizeScreen.timeoutIndex = 0;
		else if (optimizeScreen.timeoutIndex == 30000)
			optimizeScreen.timeoutIndex = 1;
		else if (optimizeScreen.timeoutIndex == 60000)
			optimizeScreen.timeoutIndex = 2;
		else if (optimizeScreen.timeoutIndex == 120000)
			optimizeScreen.timeoutIndex = 3;
		else if (optimizeScreen.timeoutIndex == 600000)
			optimizeScreen.timeoutIndex = 4;
		else if (optimizeScreen.timeoutIndex == 1800000)
			optimizeScreen.timeoutIndex = 5;
		else
			optimizeScreen.timeoutIndex = 0;
		optimizeScreen.showTimeoutDialog(optimizeScreen.timeoutIndex);		
	}
}
