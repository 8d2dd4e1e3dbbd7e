/*
 * Flips the stored "sound" preference on each click and sets the charging-sound tick icon to
 * match. A missing key reads as true, so the first tap stores false and shows the tick as off.
 */
package com.calvetec.battery;

import android.view.View;
import android.view.View.OnClickListener;

import com.greenbooster.battery.R;

class SoundToggleListener implements OnClickListener{

	final BT_Setting setting;
	
	SoundToggleListener(BT_Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		setting.chargingSound = setting.prefs.getBoolean("sound", true);

		if (setting.chargingSound) {
			setting.chargingSoundIcon
					.setImageResource(R.drawable.tick_off);
			setting.prefsEditor.putBoolean("sound", false);
			setting.prefsEditor.commit();
		} else {
			setting.prefsEditor.putBoolean("sound", true);
			setting.prefsEditor.commit();
			setting.chargingSoundIcon.setImageResource(R.drawable.tick_on);
		}
	}
}
