/*
 * Click handler for the super power saving screen's apply button. Unlike sleep mode, it keeps the
 * timeout values on the BT_Super_Power_Saving_Mode activity itself. It sets the ringer to vibrate
 * only on smaller devices, and on old API levels it turns airplane mode off rather than on. The
 * steps run in the order brightness, ringer and mobile data, airplane mode, Wi-Fi, Bluetooth,
 * timeout and result. Each step except Wi-Fi catches its own failure.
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
 * Applies super power saving: brightness at 25%, ringer on vibrate and mobile data off on smaller
 * devices, Wi-Fi and Bluetooth off, and a 30 s timeout. Then it returns flags 1.
 */
class SuperPowerSavingApplyListener implements OnClickListener{

	final BT_Super_Power_Saving_Mode superPowerSavingMode;
	
	SuperPowerSavingApplyListener(BT_Super_Power_Saving_Mode superPowerSavingMode) {
		this.superPowerSavingMode = superPowerSavingMode;
	}

	/**
	 * Suppresses the deprecation warning for Settings.System.AIRPLANE_MODE_ON, which is used
	 * below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		try {
			// If this read throws, no brightness changes at all, and previousBrightness becomes 0.
			superPowerSavingMode.previousBrightness = Settings.System.getInt(
					superPowerSavingMode.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
			// 255 * 0.25f = 63.75, which truncates to 63. That is the top of index 1 in the
			// brightness dialog mapping.
			superPowerSavingMode.windowParams.screenBrightness = 0.25f;
			superPowerSavingMode.window.setAttributes(superPowerSavingMode.windowParams);
			int brightness = (int) (255 * 0.25f);
			Log.e("SysBackLightValue", "" + brightness);
			Settings.System.putInt(superPowerSavingMode.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, brightness);
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("SettingNotFoundException", e.toString());

			superPowerSavingMode.previousBrightness = 0;
			Toast.makeText(superPowerSavingMode,
					superPowerSavingMode.getResources().getString(R.string.Setting_Not_Found),
					Toast.LENGTH_SHORT).show();
		}

		// The ringer and mobile data change only when deviceSizeFlag is below 3. A failure in
		// either is caught, and the remaining steps still run.
		if (superPowerSavingMode.deviceSizeFlag < 3) {
			try {
				// The ringer is set to vibrate rather than silent, and a failure here is dropped
				// without a log.
				superPowerSavingMode.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			} catch (Exception e) {
			}
			try {
				// Any exception from these AppSettings calls is logged, so the airplane, Wi-Fi and
				// Bluetooth steps still run.
				if (AppSettings.isMobileDataOn(superPowerSavingMode)) {
					AppSettings.setMobileDataState(false, superPowerSavingMode);
				}
			} catch (Exception e) {
				Log.e("mobiledata", e.toString());
			}
			// Runs only below API 17, since apps can't write AIRPLANE_MODE_ON from 17 on.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				try {
					// A missing setting reads as 0, which is off, so in that case nothing is
					// written or broadcast.
					superPowerSavingMode.flightModeEnabled = Settings.System.getInt(
							superPowerSavingMode.getContentResolver(),
							Settings.System.AIRPLANE_MODE_ON, 0) == 1;
					Log.e("flightmode_enable", "" + superPowerSavingMode.flightModeEnabled);
					// Acts only when airplane mode reads on, and then it writes 0 and broadcasts
					// state false.
					if (superPowerSavingMode.flightModeEnabled) {
						Settings.System.putInt(
								superPowerSavingMode.getContentResolver(),
								Settings.System.AIRPLANE_MODE_ON,
								superPowerSavingMode.flightModeEnabled ? 0 : 1);
						Intent intent = new Intent(
								Intent.ACTION_AIRPLANE_MODE_CHANGED);
						intent.putExtra("state", !superPowerSavingMode.flightModeEnabled);
						superPowerSavingMode.sendBroadcast(intent);
						Log.e("if", "if");
					}
				} catch (Exception e) {
					Log.e("flightmode_enable", e.toString());
				}
			}
		} else {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				try {
					superPowerSavingMode.flightModeEnabled = Settings.System.getInt(
							superPowerSavingMode.getContentResolver(),
							Settings.System.AIRPLANE_MODE_ON, 0) == 1;
					Log.e("flightmode_enable", "" + superPowerSavingMode.flightModeEnabled);
					if (superPowerSavingMode.flightModeEnabled) {
						Settings.System.putInt(
								superPowerSavingMode.getContentResolver(),
								Settings.System.AIRPLANE_MODE_ON,
								superPowerSavingMode.flightModeEnabled ? 0 : 1);
						Intent intent = new Intent(
								Intent.ACTION_AIRPLANE_MODE_CHANGED);
						intent.putExtra("state", !superPowerSavingMode.flightModeEnabled);
						superPowerSavingMode.sendBroadcast(intent);
						Log.e("if", "if");
					}
				} catch (Exception e) {
					Log.e("flightmode_enable", e.toString());
				}
			}
		}

		// The manager is fetched again on each click and stored on the activity. Wi-Fi is asked to
		// turn off only when it reports on.
		superPowerSavingMode.wifiManager = (WifiManager) superPowerSavingMode.getSystemService(Context.WIFI_SERVICE);
		if (superPowerSavingMode.wifiManager.isWifiEnabled()) {
			superPowerSavingMode.wifiManager.setWifiEnabled(false);
		}

		try {
			// A null adapter means no Bluetooth. Only STATE_ON leads to disable, and other states
			// are left as they are.
			superPowerSavingMode.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (superPowerSavingMode.bluetoothAdapter != null) {
				if (superPowerSavingMode.bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
					superPowerSavingMode.bluetoothAdapter.disable();
				} else if (superPowerSavingMode.bluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF) {
					superPowerSavingMode.bluetoothAdapter.getState();
				}
			}
		} catch (Exception e) {
			Log.e("bluetooth", e.toString());
		}
		// If the first read of the timeout throws, the write is skipped.
		superPowerSavingMode.newTimeoutMillis = 30000;
		try {
			superPowerSavingMode.screenTimeoutMillis = Settings.System.getInt(
					superPowerSavingMode.getContentResolver(),Settings.System.SCREEN_OFF_TIMEOUT);
			Log.e("newTimeoutTime", "" + superPowerSavingMode.newTimeoutMillis);
			Log.e("screenTimeoutMillis", "" + superPowerSavingMode.screenTimeoutMillis);

			// This writes 30000 ms, that is 30 s, whatever the first read returned, and both reads
			// go into the activity's screenTimeoutMillis.
			Settings.System.putInt(
					superPowerSavingMode.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT,
					superPowerSavingMode.newTimeoutMillis);
			superPowerSavingMode.screenTimeoutMillis = Settings.System.getInt(
					superPowerSavingMode.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT);
			Log.e("screenTimeoutMillis", "" + superPowerSavingMode.screenTimeoutMillis);
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("screenTimeoutMillis SettingNotFoundException ", e.toString());
		}

		// Flags 1 tells the caller the mode was applied, versus 0 from cancel.
		superPowerSavingMode.launchIntent.setFlags(1);
		// setFlags replaced any flags on launchIntent with exactly 1 just above, and the result is
		// set before finish so the caller receives it.
		superPowerSavingMode.setResult(Activity.RESULT_OK, superPowerSavingMode.launchIntent);
		superPowerSavingMode.finish();
	}
}
