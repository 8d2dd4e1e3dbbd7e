package com.calvetec.battery;

import android.view.View;
import android.view.View.OnClickListener;

import com.greenbooster.battery.R;

class ChargingStartToggleListener implements OnClickListener{

	final BT_Setting setting;
	
	ChargingStartToggleListener(BT_Setting setting) {
		this.setting = setting;
	}
	
	@Override
	public void onClick(View v) {
		// A missing key counts as on, as on the screen, so the first tap disables starting on
		// charging. Each branch stores the inverse value and updates the tick icon to match.
		setting.startOnCharging = setting.prefs.getBoolean("Start_App_on_Charging", true);

		if (setting.startOnCharging) {
			setting.startOnChargingIcon
					.setImageResource(R.drawable.tick_off);
			setting.prefsEditor.putBoolean("Start_App_on_Charging", false);
			setting.prefsEditor.commit();
		} else {
			setting.prefsEditor.putBoolean("Start_App_on_Charging", true);
			setting.prefsEditor.commit();
			setting.startOnChargingIcon
					.setImageResource(R.drawable.tick_on);
		}		
	}
}
