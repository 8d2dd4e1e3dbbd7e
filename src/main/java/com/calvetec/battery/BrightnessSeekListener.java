/*
 * Tracks a brightness seek bar for BT_Brightness_Progress and keeps three values: the raw
 * progress, a 0–100 percent shown in brightnessText, and a 0–1 scale. Releasing the bar clamps
 * progress to at least 10 and returns the percent to the caller.
 */
package com.calvetec.battery;

import android.app.Activity;
import android.util.Log;
import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	private final BT_Brightness_Progress progress;
	
	BrightnessSeekListener(BT_Brightness_Progress progress)
	{
		this.progress = progress;
	}

	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progresValue,
			boolean fromUser) {
		
		progress.progress = progresValue;
		
		// low values are shown raised by 10
		int shownValue = progresValue <= 10 ? progresValue + 10 : progresValue;

        // Maps the 0–255 range to a percent. 128 shows (128*100)/255 = 50, and 5 shows
        // (15*100)/255 = 5.
        progress.brightness = (shownValue * 100) / 255;
        progress.brightnessText.setText(progress.brightness + " %");
	
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		progress.brightness = (progress.progress * 100) / 255;

        progress.brightnessText.setText(progress.brightness + " %");

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Values at or below 10 are set to exactly 10 and the bar is moved to match, so a release
		// never keeps 0.
		if (progress.progress <= 10)
        {
			progress.progress = 10;
			seekBar.setProgress(progress.progress);
        }

        // A progress of 50 gives a brightnessScale of 0.5.
        progress.brightnessScale = progress.progress / (float)100;
        
        Log.e ("brighnessvalue",""+progress.brightnessScale);

        progress.brightness = (progress.progress * 100) / 255;

        progress.brightnessText.setText(progress.brightness + " %");

        // The percent is passed back in the intent flags. A release at 255 sends 100 with result
        // code RESULT_OK.
        progress.launchIntent.setFlags(progress.brightness);
        progress.setResult(Activity.RESULT_OK, progress.launchIntent);
	}

}
