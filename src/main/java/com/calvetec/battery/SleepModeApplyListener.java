/*
 * Click handler for the sleep mode screen's apply button. It works through a fixed sequence on the
 * BT_Sleep_Mode activity's fields: ringer, brightness with the old value kept, mobile data on
 * smaller devices, airplane mode on old API levels, Wi-Fi, Bluetooth and screen timeout. It then
 * sets the result and finishes. Most steps catch their own failure, so one failing step is logged
 * and the later ones still run.
 */
package com.calvetec.battery;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.calvetec.battery.model.AppSettings;
import com.greenbooster.battery.R;

/**
 * Applies sleep mode. It silences the ringer, lowers brightness, turns radios off and sets a 15 s
 * screen timeout, then returns flags 1 to the caller.
 */
class SleepModeApplyListener implements OnClickListener{

	final BT_Sleep_Mode sleepMode;
	
	SleepModeApplyListener(BT_Sleep_Mode sleepMode) {
		this.sleepMode = sleepMode;
	}
	
	/**
	 * These hold the timeout values read around the write and are used only in the logs.
	 */
	private int screenTimeoutMillis;
	private int newTimeoutMillis;
	
	@Override
	public void onClick(View v) {
		// The ringer is silenced on every click, before any step that can fail.
		sleepMode.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

		// previousBrightness is stored on the activity before anything is lowered, so the old 0 to
		// 255 value stays available there.
		try {
			// If this read throws, neither window nor system brightness changes, and
			// previousBrightness becomes 0.
			sleepMode.previousBrightness = Settings.System.getInt(sleepMode.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
			// The window value takes effect on this screen at once, and the system value below
			// makes it persist. 255 * 0.1f = 25.5, which truncates to 25.
			sleepMode.windowParams.screenBrightness = 0.1f;
			sleepMode.window.setAttributes(sleepMode.windowParams);
			int brightness = (int) (255 * 0.1f);
			Log.e("SysBackLightValue", "" + brightness);

			Settings.System.putInt(sleepMode.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, brightness);
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("SettingNotFoundException", e.toString());
			sleepMode.previousBrightness = 0;
			Toast.makeText(sleepMode,
					sleepMode.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT)
					.show();
		}
		
		// Mobile data is switched off only when deviceSizeFlag is below 3. The airplane handling
		// is the same in both branches.
		if (sleepMode.deviceSizeFlag < 3) {
			try {
				// Any exception from these AppSettings calls is logged, so the airplane, Wi-Fi and
				// Bluetooth steps still run.
				if (AppSettings.isMobileDataOn(sleepMode)) {
					AppSettings.setMobileDataState(false, sleepMode);
				}
			} catch (Exception e) {
				Log.e("mobiledata", e.toString());
			}
			// From API 17, AIRPLANE_MODE_ON lives in Settings.Global and apps can't write it, so
			// the toggle runs only below 17.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				try {
					// A missing setting reads as 0, which is off, and that leads to turning
					// airplane mode on.
					sleepMode.flightModeEnabled = Settings.System.getInt(
							sleepMode.getContentResolver(),
							Settings.System.AIRPLANE_MODE_ON, 0) == 1;
					Log.e("flightmode_enable", "" + sleepMode.flightModeEnabled);
						if (!sleepMode.flightModeEnabled
								&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
							// This is reached only when airplane mode reads off, so it always
							// writes 1 and broadcasts state true.
							Settings.System.putInt(sleepMode.getContentResolver(),
									Settings.System.AIRPLANE_MODE_ON,
									sleepMode.flightModeEnabled ? 0 : 1);
							Intent intent = new Intent(
									Intent.ACTION_AIRPLANE_MODE_CHANGED);
							intent.putExtra("state", !sleepMode.flightModeEnabled);
							sleepMode.sendBroadcast(intent);
						}
				} catch (Exception e) {
					Log.e("flightmode_enable", e.toString());
				}
			}
		} else {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				try {
					sleepMode.flightModeEnabled = Settings.System.getInt(
							sleepMode.getContentResolver(),
							Settings.System.AIRPLANE_MODE_ON, 0) == 1;
					Log.e("flightmode_enable", "" + sleepMode.flightModeEnabled);
						if (!sleepMode.flightModeEnabled
								&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
							Settings.System.putInt(sleepMode.getContentResolver(),
									Settings.System.AIRPLANE_MODE_ON,
									sleepMode.flightModeEnabled ? 0 : 1);
							Intent intent = new Intent(
									Intent.ACTION_AIRPLANE_MODE_CHANGED);
							intent.putExtra("state", !sleepMode.flightModeEnabled);
							sleepMode.sendBroadcast(intent);
						}
				} catch (Exception e) {
					Log.e("flightmode_enable", e.toString());
				}
			}
		}

		// The manager is fetched again on each click and stored on the activity. Wi-Fi is asked to
		// turn off only when it reports on.
		sleepMode.wifiManager = (WifiManager) sleepMode.getSystemService(Context.WIFI_SERVICE);
		if (sleepMode.wifiManager.isWifiEnabled()) {
			sleepMode.wifiManager.setWifiEnabled(false);
		}

		try {
			// A null adapter means no Bluetooth, so the step is skipped, and any throw is logged.
			sleepMode.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (sleepMode.bluetoothAdapter != null) {
				// Only STATE_ON leads to disable, and other states, including turning on, are left
				// as they are.
				if (sleepMode.bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
					sleepMode.bluetoothAdapter.disable();
				} else if (sleepMode.bluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF) {
					sleepMode.bluetoothAdapter.getState();
				}
			}
		} catch (Exception e) {
			Log.e("bluetooth", e.toString());
		}

		// The current timeout is read first, and if that throws, the 15000 ms write is skipped.
		// The read after the write only feeds the log.
		newTimeoutMillis = 15000;
		try {
			screenTimeoutMillis = Settings.System.getInt(
					sleepMode.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
			Log.e("newTimeoutTime", "" + newTimeoutMillis);
			Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);

			// This writes 15000 ms, that is 15 s, whatever the first read returned. That read only
			// has to succeed for this line to be reached.
			Settings.System.putInt(sleepMode.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutMillis);
			screenTimeoutMillis = Settings.System.getInt(
					sleepMode.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
			Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("screenTimeoutMillis SettingNotFoundException ", e.toString());
		}
		// Flags 1 tells the caller sleep mode was applied. Cancel sends 0 with the same RESULT_OK,
		// so the flags value is the only difference.
		sleepMode.launchIntent.setFlags(1);
		// setFlags replaced any flags on launchIntent with exactly 1 just above, and the result is
		// set before finish so it reaches the caller.
		sleepMode.setResult(Activity.RESULT_OK, sleepMode.launchIntent);
		sleepMode.finish();	
	}
}
