package com.calvetec.battery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvetec.battery.model.AppSettings;
import com.calvetec.battery.model.BatteryStatus;
import com.google.gson.Gson;
import com.greenbooster.battery.R;

public class BT_Brightness_Progress extends Activity {
	/** Holds shared preferences object */
	private SharedPreferences prefs;

	/** Holds shared preferences editor */
	private SharedPreferences.Editor prefsEditor;

	/** Hold launch intent agrument */
	Intent launchIntent;

	/** Holds modes data */
	private String adModeData;

	/** Holds saved mode settings */
	private BatteryStatus modeSettings;

	/** Holds value of brightness text */
	TextView brightnessText;

	/** Holds reference to brightness seek bar */
	private SeekBar brightnessSeekBar;

	/** Holds value of brightness progress */
	int progress = 63, brightness;

	private int brightnessPercent = 25;

	float brightnessScale;
	

	/** Start creation of brightness bar activity */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialize view
		setContentView(R.layout.btry_brightness_progress);

		// get launch intent
		launchIntent = getIntent();

		// Initialize controls
		brightnessSeekBar = (SeekBar) findViewById(R.id.brighnesscontroll);
		brightnessText = (TextView) findViewById(R.id.txtbrighnesscontroll);
		brightnessText.setText(brightnessPercent + " %");

		// Pull out shared preferences
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();

		// initialize data from saved mode values
		adModeData = prefs.getString("adMode_data", "");

		Gson gson = new Gson();

		// With no saved mode, the bar starts at 63 and the label shows 25 %.
		if (!adModeData.equalsIgnoreCase("")) {
			modeSettings = gson.fromJson(adModeData, BatteryStatus.class);
			// Once the flag is set, the stored "brightness" preference takes priority over the
			// mode's saved level.
			if (AppSettings.brightnessChanged) {
				brightnessPercent = prefs.getInt("brightness", 0);
				brightnessText.setText(brightnessPercent + " %");
				// Maps the percent onto the 0 to 255 seek range with integer division. For
				// example, 25 × 255 / 100 = 6375 / 100 = 63, the same as the default progress.
				progress = brightnessPercent * 255 / 100;
			} else {
				brightnessPercent = modeSettings.getLevel();
				brightnessText.setText(brightnessPercent + " %");
				progress = brightnessPercent * 255 / 100;
			}
		}

		brightness = brightnessPercent;
		brightnessSeekBar.setProgress(progress);
		brightnessSeekBar
				.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

	}

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		// The flag is static, so it stays set for the rest of the process and every later opening
		// reads the preference.
		AppSettings.brightnessChanged = true;
		prefsEditor.putInt("brightness", brightness);
		// commit writes synchronously, so the value is stored before the screen that called this
		// one resumes.
		prefsEditor.commit();

	}

	

}
