package com.calvetec.battery;

import android.view.View;
import android.view.View.OnClickListener;

import com.greenbooster.battery.R;

class BatteryStatusToggleListener implements OnClickListener{

	final BT_Setting setting;

	BatteryStatusToggleListener(BT_Setting setting) {
		this.setting = setting;

	}

	@Override
	public void onClick(View v) {
		// A missing key counts as on, as on the screen, so the first tap turns the notification
		// off. Each branch writes the opposite of the stored value and sets the tick icon to match.
		setting.batteryStatusNotification = setting.prefs.getBoolean(
				"Battery_Status_Notification", true);

		if (setting.batteryStatusNotification) {
			setting.batteryStatusIcon
					.setImageResource(R.drawable.tick_off);
			setting.prefsEditor.putBoolean(
					"Battery_Status_Notification", false);
			setting.prefsEditor.commit();
		} else {
			setting.prefsEditor.putBoolean(
					"Battery_Status_Notification", true);
			setting.prefsEditor.commit();
			setting.batteryStatusIcon
					.setImageResource(R.drawable.tick_on);
		}
	}
}
