/*
 * Click handler for the mode list's on/off switch. It persists the "modeflag" preference and swaps
 * the switch image. Switching off reverts the device settings. Switching on applies the settings
 * for currentMode 1, 2 or 3. Both paths end by refreshing the list's mode display.
 */
package com.calvetec.battery;

import android.util.Log;
import android.view.View;

import com.calvetec.battery.model.AppSettings;
import com.calvetec.battery.model.BatteryStatus;
import com.google.gson.Gson;
import com.greenbooster.battery.R;

class ModeToggleClickListener implements View.OnClickListener {
	
	final BT_Mode_Setting_List owner;
	
	ModeToggleClickListener(BT_Mode_Setting_List bt_mode_setting_list) {
		owner = bt_mode_setting_list;
	}

	public void onClick(View view) {
		// The device size flag is re-read from preferences on every click, so each apply or revert
		// call uses the latest stored value.
		owner.deviceSizeFlag = owner.prefs.getInt("devicesize_flag", 0);
		if (owner.modeOn) {
			owner.modeToggle.setImageResource(R.drawable.off_btn);
			owner.modeOn = false;
			owner.prefsEditor.putBoolean("modeflag", false);
			// The commit is synchronous, so the flag is saved before the settings are reverted.
			owner.prefsEditor.commit();
			AppSettings.revertMode(owner, owner.deviceSizeFlag);
		} else {
			owner.prefsEditor.putBoolean("modeflag", true);
			owner.prefsEditor.commit();
			owner.modeToggle.setImageResource(R.drawable.on_btn);
			owner.modeOn = true;
			// Only currentMode values 1, 2 and 3 apply settings. Any other value just saves the
			// flag and swaps the image.
			if (owner.currentMode == 1)
				AppSettings.applySuperPowerSaving(owner, owner.deviceSizeFlag);
			
				
			if (owner.currentMode == 2)
				AppSettings.applySleepMode(owner, owner.deviceSizeFlag);
			
			if (owner.currentMode == 3) {
				// With no saved custom data, the empty-string check skips the apply step.
				// modeSettings is left as a fresh BatteryStatus and nothing is changed on the
				// device.
				owner.adModeData = owner.prefs.getString("adMode_data", "");
				Gson gsonObj = new Gson();
				owner.modeSettings = new BatteryStatus();
				if (!owner.adModeData.equalsIgnoreCase("")) {

					owner.modeSettings = gsonObj.fromJson(owner.adModeData,
							com.calvetec.battery.model.BatteryStatus.class);

					// The custom mode is stored in BatteryStatus fields: level holds brightness,
					// temperature holds the standby index, wirelessPowered holds mute and
					// batteryPresent holds vibrate.
					owner.brightness = owner.modeSettings.getLevel();
					owner.standbyIndex = owner.modeSettings.getTemperature();
					owner.muteOn = owner.modeSettings.getWirelessPowered();
					owner.vibrateOn = owner.modeSettings.getBatteryPresent();
					Log.e("standbyindex", "" + owner.standbyIndex);
					Log.e("brighness", "" + owner.brightness);
					AppSettings.applyAdvancedMode(owner, owner.muteOn, owner.vibrateOn,
							owner.brightness, owner.standbyIndex, owner.deviceSizeFlag);
				} 
			}

		}
		// The refresh runs on both the on and the off path.
		AppSettings.refreshModeSettings(owner);
	}
}
