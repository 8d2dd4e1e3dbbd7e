/*
 * On click, sends RESULT_OK back with the launch intent's flags set to 0 and closes
 * BT_Super_Power_Saving_Mode, so the result carries 0 in its flags.
 */
package com.calvetec.battery;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class SuperPowerSavingCancelListener implements OnClickListener{

	final BT_Super_Power_Saving_Mode superPowerSavingMode;
	
	
	SuperPowerSavingCancelListener(BT_Super_Power_Saving_Mode superPowerSavingMode) {
		this.superPowerSavingMode = superPowerSavingMode;
	}


	@Override
	public void onClick(View v) {
		superPowerSavingMode.launchIntent.setFlags(0);
		superPowerSavingMode.setResult(Activity.RESULT_OK, superPowerSavingMode.launchIntent);
		superPowerSavingMode.finish();
	}
}
