package com.calvetec.battery;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvetec.battery.model.AppSettings;
import com.calvetec.battery.model.BatteryStatus;
import com.google.gson.Gson;
import com.greenbooster.battery.R;

/** Start advanced customization window */
public class BT_Advance_Customized_Mode extends Activity {
	/** Holds view to ad container */
	private FrameLayout adContainer;

	/** Holds view to sync label */
	private TextView syncLabel;

	/** Holds view to mute label */
	private TextView muteLabel;

	/** Holds view to title */
	private TextView titleLabel;
	/** Holds view to network settings label */
	private TextView networkSettingLabel;

	/** Holds view to standby time field */
	private TextView standbyValue;
	/** Holds current brightness value */
	private int brightness = 25;

	/** Holds view to brightness field */
	private TextView brightnessValue;

	/** Holds view to vibration label */
	private TextView vibrateLabel;

	/** Holds view to wi-fi label */
	private TextView wifiLabel;

	/** Holds bluetooth label */
	private TextView bluetoothLabel;

	/** Holds view to brightness label */
	private TextView brightnessLabel;

	/** Holds view to standby label */
	private TextView standbyLabel;

	/** Holds view to brightness arrow */
	private ImageView brightnessArrow;

	/** Holds view to standby arrow */
	private ImageView standbyArrow;

	/** Holds view to mobileData label */
	private TextView mobileDataLabel;

	/** Holds view to flightMode label */
	private TextView flightModeLabel;

	/** Holds view to other settings label */
	private TextView otherSettingLabel;

	/** Holds view to screen control label */
	private TextView screenControlLabel;

	/** Holds app settings from shared preferences */
	private SharedPreferences prefs;

	/** Hold launch intent */
	Intent launchIntent;

	/** Holds shared preferences editor */
	SharedPreferences.Editor prefsEditor;

	/** Holds saved mode settings */
	private String adModeData;

	/** Holds reference to widget */
	private ImageView settingIcon;
	private LinearLayout brightnessLayout, standbyLayout, mobileDataLayout,
			flightModeLayout;
	private Button cancelButton;
	private Button okButton;

	/** Holds reference to mute button */
	ImageButton muteButton;

	/** Holds reference to sync button */
	ImageButton syncButton;

	/** Holds reference to vibration button */
	ImageButton vibrateButton;

	/** Holds reference to wi-fi button */
	ImageButton wifiButton;

	/** Holds reference to bluetooth button */
	ImageButton bluetoothButton;

	/** Holds reference to mobileData button */
	ImageButton mobileDataButton;

	/** Holds reference to flightMode button */
	ImageButton flightModeButton;

	/** Holds values of mode settings */
	BatteryStatus modeSettings;

	/** Holds saved device size flag */
	int deviceSize;

	WifiManager wifiManager;
	BluetoothAdapter bluetoothAdapter;
	private ConnectivityManager connectivityManager;
	AudioManager audioManager;
	Window window;
	WindowManager.LayoutParams layoutParams;
	int previousBrightness, newTimeoutMillis, screenTimeoutMillis;
	int standbyIndex = 0;

	// mode status
	boolean wifiOn, bluetoothOn, muteOn, syncOn, vibrateOn, mobileDataOn,
			flightModeOn;

	/** Runs when activity starts */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialize view
		setContentView(R.layout.btry_advance_setting_mode);

		// get launch intent
		launchIntent = getIntent();

		// Pull out shared preferences
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		deviceSize = prefs.getInt("devicesize_flag", 0);
		adContainer = (FrameLayout) findViewById(R.id.adView);
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Get saved mode values from shared preferences
		adModeData = prefs.getString("adMode_data", "");
		// Initialize values of mode settings
		Gson gson = new Gson();
		// Start from an empty object so the setLevel and setTemperature calls in onActivityResult
		// always have a target, even when nothing is saved.
		modeSettings = new BatteryStatus();

		settingIcon = (ImageView) findViewById(R.id.imgsettingicon);

		// Initialize title header
		titleLabel = (TextView) findViewById(R.id.txtinfoname);

		titleLabel.setText(getResources().getString(
				R.string.Advanced_Customized_Mode));
		settingIcon.setOnClickListener(new AdvanceCustomizedFinishListener(this));
		okButton = (Button) findViewById(R.id.btnadvancemodeok);
		cancelButton = (Button) findViewById(R.id.btnadvancemodecancel);

		standbyLayout = (LinearLayout) findViewById(R.id.llstandbytime);
		brightnessLayout = (LinearLayout) findViewById(R.id.llbrighnesssetting);
		mobileDataLayout = (LinearLayout) findViewById(R.id.llMobile_data);
		flightModeLayout = (LinearLayout) findViewById(R.id.llFlight_Mode);
		brightnessValue = (TextView) findViewById(R.id.txtbrighness);
		standbyValue = (TextView) findViewById(R.id.txtstandby);

		// Mode buttons and labels
		muteButton = (ImageButton) findViewById(R.id.imgbtnadvance_mute);
		syncButton = (ImageButton) findViewById(R.id.imgbtnadvance_sync);
		vibrateButton = (ImageButton) findViewById(R.id.imgbtnadvance_vibrate);
		wifiButton = (ImageButton) findViewById(R.id.imgbtnadvance_wifi);
		bluetoothButton = (ImageButton) findViewById(R.id.imgbtnadvance_bluetooth);
		mobileDataButton = (ImageButton) findViewById(R.id.imgbtnadvance_Mobile_data);
		flightModeButton = (ImageButton) findViewById(R.id.imgbtnadvance_Flight_Mode);
		networkSettingLabel = (TextView) findViewById(R.id.lblnetwrksetting);
		screenControlLabel = (TextView) findViewById(R.id.lblscreen_controlsetting);
		otherSettingLabel = (TextView) findViewById(R.id.lblothersetting);
		mobileDataLabel = (TextView) findViewById(R.id.lblMobile_data);
		flightModeLabel = (TextView) findViewById(R.id.lblFlight_Mode);
		wifiLabel = (TextView) findViewById(R.id.lblwifi);
		bluetoothLabel = (TextView) findViewById(R.id.lblBluetooth);
		brightnessLabel = (TextView) findViewById(R.id.lblbrighness);
		brightnessValue = (TextView) findViewById(R.id.txtbrighness);
		brightnessArrow = (ImageView) findViewById(R.id.imgbrighnessarrow);
		standbyLabel = (TextView) findViewById(R.id.lblStandbytime);
		standbyValue = (TextView) findViewById(R.id.txtstandby);
		standbyArrow = (ImageView) findViewById(R.id.imgStandbytimearrow);
		muteLabel = (TextView) findViewById(R.id.lblmute);
		vibrateLabel = (TextView) findViewById(R.id.lblvibrate);
		syncLabel = (TextView) findViewById(R.id.lblsynch);

		// device wise checking
		if (AppSettings.deviceSize == 3) {
			mobileDataLayout.setVisibility(View.GONE);

			// From API 17 the airplane-mode setting can only be written by system apps, so the
			// option is hidden there.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				flightModeLayout.setVisibility(View.GONE);
			}
		} else if (AppSettings.deviceSize > 3) {
			mobileDataLayout.setVisibility(View.GONE);

			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				flightModeLayout.setVisibility(View.GONE);
			}
			// text size increase
			networkSettingLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textextralargesize));
			screenControlLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textextralargesize));
			otherSettingLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textextralargesize));
			wifiLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
			bluetoothLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
			brightnessLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
			brightnessValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
			mobileDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
			flightModeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
			standbyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
			standbyValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
			muteLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
			vibrateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
			syncLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));

		} else {
			// These LayoutParams sizes are raw pixels, not dp, so the arrows look smaller on
			// denser screens.
			brightnessArrow.setLayoutParams(new LinearLayout.LayoutParams(30,
					30));
			standbyArrow.setLayoutParams(new LinearLayout.LayoutParams(30, 30));
		}

		// Get saved mode values
		if (!adModeData.equalsIgnoreCase("")) {
			// Malformed saved JSON makes Gson throw here. BatteryStatus fields are reused as mode
			// slots: AcPowered is Wi-Fi, UsbPowered Bluetooth, WirelessPowered mute, Overheated
			// sync, BatteryPresent vibrate, LowBattery mobile data, FullyCharged flight mode,
			// Level the brightness percent and Temperature the standby index.
			modeSettings = gson.fromJson(adModeData, BatteryStatus.class);
			wifiOn = modeSettings.getAcPowered();
			bluetoothOn = modeSettings.getUsbPowered();
			muteOn = modeSettings.getWirelessPowered();
			syncOn = modeSettings.getOverheated();
			vibrateOn = modeSettings.getBatteryPresent();
			mobileDataOn = modeSettings.getLowBattery();
			flightModeOn = modeSettings.getFullyCharged();
			brightness = modeSettings.getLevel();
			standbyIndex = modeSettings.getTemperature();
			Log.e("standbyindex", "" + standbyIndex);
			Log.e("brighness", "" + brightness);

		} else {
			// Store the default 25 so a save with no brightness change still records a level.
			modeSettings.setLevel(brightness);
		}

		brightnessValue.setText(brightness + " %");

		// The saved index must lie inside standbyTimeLabels, or this lookup throws.
		standbyValue.setText(AppSettings.standbyTimeLabels[standbyIndex]);
		// get window manager and window managet layout params
		window = getWindow();
		layoutParams = window.getAttributes();

		// get wi-fi manager, bluetooth adapter and Audio Manager objects
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// This is null on devices without Bluetooth.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		if (muteOn) {
			muteButton.setBackgroundResource(R.drawable.on_btn);
		} else {
			muteButton.setBackgroundResource(R.drawable.off_btn);
		}

		if (wifiOn) {
			wifiButton.setBackgroundResource(R.drawable.on_btn);
		} else {
			wifiButton.setBackgroundResource(R.drawable.off_btn);
		}

		if (bluetoothOn) {
			bluetoothButton.setBackgroundResource(R.drawable.on_btn);
		} else {
			bluetoothButton.setBackgroundResource(R.drawable.off_btn);
		}

		if (syncOn) {
			syncButton.setBackgroundResource(R.drawable.on_btn);
		} else {
			syncButton.setBackgroundResource(R.drawable.off_btn);
		}

		if (vibrateOn) {
			vibrateButton.setBackgroundResource(R.drawable.on_btn);

		} else {
			vibrateButton.setBackgroundResource(R.drawable.off_btn);
		}

		if (mobileDataOn) {
			mobileDataButton.setBackgroundResource(R.drawable.on_btn);

		} else {
			mobileDataButton.setBackgroundResource(R.drawable.off_btn);
		}

		if (flightModeOn) {
			flightModeButton.setBackgroundResource(R.drawable.on_btn);
		} else {
			flightModeButton.setBackgroundResource(R.drawable.off_btn);
		}
		// set click listeners to buttons
		flightModeButton.setOnClickListener(new FlightModeToggleListener(this));
		mobileDataButton.setOnClickListener(new MobileDataToggleListener(this));
		bluetoothButton.setOnClickListener(new BluetoothToggleListener(this));
		wifiButton.setOnClickListener(new WifiToggleListener(this));
		vibrateButton.setOnClickListener(new VibrateToggleListener(this));
		syncButton.setOnClickListener(new SyncToggleListener(this));
		muteButton.setOnClickListener(new MuteToggleListener(this));

		brightnessLayout.setOnClickListener(new BrightnessPickerClickListener(this));
		standbyLayout.setOnClickListener(new StandByTimeClickListener(this));
		okButton.setOnClickListener(new ModeSaveClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			String standbyExtra = data.getStringExtra("Stand_by_time");
			if (standbyExtra != null) {
				// the chosen value is passed in the intent flags
				int index = data.getFlags();
				Log.e("Mode", "" + standbyExtra);
				// The flags value is used directly as an index into standbyTimeLabels, so the
				// caller must send a value within its bounds.
				standbyValue.setText(AppSettings.standbyTimeLabels[index]);
				standbyIndex = index;
				Log.e("flagdata", "" + index);
				modeSettings.setTemperature(index);
			} else {
				// A result without the standby extra, such as a brightness-only result, keeps the
				// standby choice shown.
				modeSettings.setTemperature(standbyIndex);

			}

			String brightnessExtra = data.getStringExtra("Brightness");
			if (brightnessExtra != null) {
				// Brightness also arrives in the flags, here as a percent from 0 to 100.
				int percent = data.getFlags();
				Log.e("Mode", "" + brightnessExtra);
				brightnessValue.setText(percent + " %");
				Log.e("flagdata", "" + percent);
				modeSettings.setLevel(percent);
				brightness = percent;
			} else {
				// Keeps the brightness shown: the last one chosen, or the one loaded in onCreate.
				modeSettings.setLevel(brightness);
			}

		}
	}

	final void disableSync() {
		// Changes the master auto-sync switch for all accounts on the device and needs the
		// WRITE_SYNC_SETTINGS permission.
		ContentResolver.setMasterSyncAutomatically(false);
	}

	final void enableSync() {
		ContentResolver.setMasterSyncAutomatically(true);
	}

	@Override
	protected void onDestroy() {
		// These calls only request a collection; the runtime may ignore them.
		System.gc();
		Runtime.getRuntime().gc();
		super.onDestroy();

		// Runs after super.onDestroy while the content view is still reachable. Errors, including
		// a null root view, are logged and not rethrown, so teardown never crashes.
		try {

			clearViewTree(findViewById(R.id.llbat_advaance_setting));

		} catch (Exception e) {
			Log.e("llbat_advaance_setting scren Error in onDestroy",
					e.toString());
		}

	}

	// memory remover
	private void clearViewTree(View view) {

		// Clears the drawable callback so a drawable that outlives the view does not keep this
		// view, and through it the activity, reachable.
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}

		if (view instanceof ViewGroup) {
			// Children are cleared before removeAllViews, so the count is read while every child
			// is still attached.
			for (int idx = 0; idx < ((ViewGroup) view).getChildCount(); idx++) {
				clearViewTree(((ViewGroup) view).getChildAt(idx));
			}
			((ViewGroup) view).removeAllViews();
		}

	}

}
