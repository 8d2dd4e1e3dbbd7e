package com.calvetec.battery;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenbooster.battery.R;

/**
 *
 * @Description : This screen is used as our setting screen.
 * @Description : This screen represents our settings to change behaviour of our application.
 */

public class BT_Setting extends Activity {

	/**
	 * Declaring your Variables
	 */

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	/**
	 * These keys and their true defaults set the first-run state. With nothing saved, all three
	 * options show as on.
	 */
	boolean startOnCharging;
	boolean batteryStatusNotification;
	boolean chargingSound;
	
	private LinearLayout batteryStatusLayout;
	private LinearLayout startOnChargingLayout;
	private LinearLayout chargingSoundLayout;
	
	ImageView startOnChargingIcon;
	ImageView batteryStatusIcon;
	ImageView chargingSoundIcon;
	private FrameLayout adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_setting);

		adLayout = (FrameLayout) findViewById(R.id.adView);

		/**
		 * SharedPreferences is a class that you can use to save key-value
		 * pairs. The default preferences of the application are used here.
		 */
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Only reads happen in this method. The toggles are handled by the listeners attached at
		// the end.
		prefsEditor = prefs.edit();

		// Get values of keys
		startOnCharging = prefs.getBoolean("Start_App_on_Charging", true);
		batteryStatusNotification = prefs.getBoolean("Battery_Status_Notification", true);
		chargingSound = prefs.getBoolean("sound", true);
		
		ImageView settingImage = (ImageView)findViewById(R.id.imgsettingicon);
		TextView titleText = (TextView)findViewById(R.id.txtinfoname);
		
		titleText.setText(getString(R.string.Setting));
		// The header icon closes this screen.
		settingImage.setOnClickListener(new FinishClickListener(this));
		
		// Assign Id's to datafields
		batteryStatusLayout = (LinearLayout)findViewById(R.id.llBattery_Status_Notification);
		startOnChargingLayout = (LinearLayout)findViewById(R.id.llStart_App_on_Charging);
		chargingSoundLayout = (LinearLayout)findViewById(R.id.llCharging_sound);
		startOnChargingIcon = (ImageView)findViewById(R.id.imgStart_App_on_Charging);
		batteryStatusIcon = (ImageView)findViewById(R.id.imgBattery_Status_Notification);
		// Each icon shows tick_on or tick_off according to the value read above. The icons are set
		// once here and not re-read.
		chargingSoundIcon = (ImageView)findViewById(R.id.imgCharging_sound);
		
		// to show icon on label seprately
		if (chargingSound) {
			chargingSoundIcon.setImageResource(R.drawable.tick_on);
		}
		else {
			chargingSoundIcon.setImageResource(R.drawable.tick_off);
		}
		
		// to show icon on label seprately
		if (startOnCharging) {
			// change icon to "on" if Start App on Charging is active
			startOnChargingIcon.setImageResource(R.drawable.tick_on);
		}
		else {
			 // change icon to "off" if Start App on Charging is inactive
			startOnChargingIcon.setImageResource(R.drawable.tick_off);
		}
		
		// to show icon on label seprately
		if (batteryStatusNotification) {
			batteryStatusIcon.setImageResource(R.drawable.tick_on);
		}
		else {
			batteryStatusIcon.setImageResource(R.drawable.tick_off);
		}
		
		// call SoundToggleListener class
		chargingSoundLayout.setOnClickListener(new SoundToggleListener(this));
		
		// call BatteryStatusToggleListener class
		batteryStatusLayout.setOnClickListener(new BatteryStatusToggleListener(this));

		// call ChargingStartToggleListener class
		startOnChargingLayout.setOnClickListener(new ChargingStartToggleListener(this));
	}

}
