/*
 * On click, reads the system screen brightness, maps it to an index into the brightness choices
 * and opens the owning BT_Optimize_screen's brightness dialog at that index. It also stores the
 * activity's window and that window's layout attributes in the activity's fields.
 */
package com.calvetec.battery;

import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.greenbooster.battery.R;

class BrightnessClickListener implements OnClickListener{

	final BT_Optimize_screen optimizeScreen;
	BrightnessClickListener(BT_Optimize_screen optimizeScreen) {
		this.optimizeScreen = optimizeScreen;
	}
	
	@Override
	public void onClick(View v) {
		optimizeScreen.window = optimizeScreen.getWindow();
		optimizeScreen.windowParams = optimizeScreen.window.getAttributes();
		
		try {
			optimizeScreen.screenBrightness = Settings.System.getInt(optimizeScreen.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
			Log.e("curBrightnessValue", ""+optimizeScreen.screenBrightness);
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("SettingNotFoundException", e.toString());
			// If the system value can't be read, 25 is assumed, which maps to index 0 below.
			optimizeScreen.screenBrightness = 25;
			Toast.makeText(optimizeScreen, optimizeScreen.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
		}
		
		// map the system brightness (0-255) to a dialog list index
		if (optimizeScreen.screenBrightness != 0) {
			// The ranges are 1 to 25, 26 to 63, 64 to 127, 128 to 191 and 192 to 255; for example,
			// a reading of 100 gives index 2. A reading of 0 or one above 255 leaves
			// brightnessIndex at its previous value.
			if (optimizeScreen.screenBrightness <= 25)
				optimizeScreen.brightnessIndex = 0;
			else if (optimizeScreen.screenBrightness <= 63)
				optimizeScreen.brightnessIndex = 1;
			else if (optimizeScreen.screenBrightness <= 127)
				optimizeScreen.brightnessIndex = 2;
			else if (optimizeScreen.screenBrightness <= 191)
				optimizeScreen.brightnessIndex = 3;
			else if (optimizeScreen.screenBrightness <= 255)
				optimizeScreen.brightnessIndex = 4;
		}
		optimizeScreen.showBrightnessDialog(optimizeScreen.brightnessIndex);
	}
}
