/*
 * Dialog handler that maps a brightness choice from 0 to 4 onto this window's brightness and the
 * system brightness setting, and updates the button icon to match.
 */
package com.calvetec.battery;

import android.content.DialogInterface;
import android.provider.Settings;
import android.util.Log;

import com.greenbooster.battery.R;

class BrightnessDialogListener implements DialogInterface.OnClickListener {
	
	final BT_Optimize_screen owner;
	
	BrightnessDialogListener(
			BT_Optimize_screen bt_optimize_screen) {
		owner = bt_optimize_screen;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		// This 0.1 default stays in effect when whichButton is outside 0 to 4. The window
		// attributes are then left unchanged, but 25 is still written to the system setting.
		float brightness = 0.1F;
		// brightnessIndex grows by one on every choice and is reset to 0 only when option 4 is
		// picked.
		owner.brightnessIndex = 1 + owner.brightnessIndex;
		Log.e("brighnessvalue", "" + owner.brightnessIndex);
		if (whichButton == 0) {
			owner.screenBrightnessButton
					.setBackgroundResource(R.drawable.brightness_1_36);
			owner.windowParams.screenBrightness = 0.1F;
			brightness = 0.1F;

		} else {
			if (whichButton == 1) {
				owner.windowParams.screenBrightness = 0.25F;
				owner.screenBrightnessButton
						.setBackgroundResource(R.drawable.brightness_2_36);
				brightness = 0.25F;
			} else {
				if (whichButton == 2) {
					owner.windowParams.screenBrightness = 0.5F;
					owner.screenBrightnessButton
							.setBackgroundResource(R.drawable.brightness_3_36);
					brightness = 0.5F;
				} else {
					if (whichButton == 3) {
						owner.windowParams.screenBrightness = 0.75F;
						owner.screenBrightnessButton
								.setBackgroundResource(R.drawable.brightness_4_36);
						brightness = 0.75F;
					} else {
						if (whichButton == 4) {
							owner.brightnessIndex = 0;
							owner.windowParams.screenBrightness = 1.0F;
							owner.screenBrightnessButton
							.setBackgroundResource(R.drawable.brightness_5_36);
							brightness = 1.0F;
							
						}
					}
				}
			}
		}
		Log.e("brightness", "" + brightness);
		// The window attribute changes this activity's brightness at once. The Settings write
		// below changes the system-wide value.
		owner.window.setAttributes(owner.windowParams);

		// The fraction is scaled to the 0 to 255 range and truncated: 0.25 gives 63.75, stored as
		// 63, and 1.0 gives 255.
		int backlightValue = (int) (255F * brightness);
		Log.e("SysBackLightValue", "" + backlightValue);
		Settings.System.putInt(owner.getContentResolver(),
				"screen_brightness", backlightValue);
	}
}
