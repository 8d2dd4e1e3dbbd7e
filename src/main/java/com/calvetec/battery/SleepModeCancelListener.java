/*
 * On click, returns RESULT_OK to the caller with the launch intent's flags set to 0, then closes
 * BT_Sleep_Mode.
 */
package com.calvetec.battery;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class SleepModeCancelListener implements OnClickListener{

	final BT_Sleep_Mode sleepMode;
	
	SleepModeCancelListener(BT_Sleep_Mode sleepMode) {
		this.sleepMode = sleepMode;
	}
	
	@Override
	public void onClick(View v) {
		sleepMode.launchIntent.setFlags(0);
		sleepMode.setResult(Activity.RESULT_OK, sleepMode.launchIntent);
		sleepMode.finish();
	}
}
