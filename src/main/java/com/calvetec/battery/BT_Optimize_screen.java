/*
 * Runs the battery optimize screen. onCreate binds the views and draws the battery fill from
 * AppSettings.batteryState. It then starts two worker threads and a Timer that fires first after
 * 1.5 s and every 100 ms after that. Each update*State method shows one setting row with the
 * shared fade-out animation, reads the current system value, picks an icon or ON/OFF label, and
 * attaches a click listener that is handed this activity. killBackgroundApps kills and restarts
 * the package of each running process, empties the scanned-app grid and reports how many entries
 * it held.
 */
package com.calvetec.battery;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvetec.battery.model.AppSettings;
import com.greenbooster.battery.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * @Description : This screen is used as our optimize screen.
 */

public class BT_Optimize_screen extends Activity {

	/**
	 * Declaring your Variables
	 */

	int optimizeLevel = 0;
	int progressValue = 0;
	ProgressBar progressBar;
	ImageButton silentModeButton;
	Button cancelButton;
	private TextView recommendationsText;

	GridView gridView;
	com.calvetec.battery.model.AppListAdapter rowAdapter;

	Handler handler;
	Timer timer;
	private TimerTask timerTask;

	ActivityManager activityManager;
	private Animation fadeOutAnimation;

	// WIFI
	WifiManager wifiManager;

	// Bluetooth
	BluetoothAdapter bluetoothAdapter;

	// Sound
	AudioManager audioManager;

	TextView powerConsumptionText;
	private TextView batteryText;

	private LinearLayout wifiDataLayout;
	private LinearLayout bluetoothDataLayout;
	private LinearLayout screenBrightnessLayout;
	private LinearLayout screenTimeoutLayout;
	private LinearLayout silentModeLayout;

	Button wifiDataButton;
	Button bluetoothDataButton;
	ImageButton screenBrightnessButton;
	ImageButton screenTimeoutButton;

	Window window;
	WindowManager.LayoutParams windowParams;

	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * brightnessIndex (0–4) and timeoutIndex (0–5) follow the item order of showBrightnessDialog
	 * and showTimeoutDialog. screenBrightness starts at 25, the same value used when the system
	 * setting cannot be read. soundMode holds either a ringer mode or a music volume, depending on
	 * deviceSizeFlag.
	 */
	int brightnessIndex = 0, timeoutIndex = 0, screenBrightness = 25, soundMode = 0;
	/**
	 * Read from the "devicesize_flag" preference with a default of 0; a value of 3 or more
	 * switches the sound row to the music stream volume.
	 */
	int deviceSizeFlag;

	private ImageView fillImage;
	private FrameLayout fillRectLayout;
	/**
	 * Copied from the fill frame's layout params in onCreate; fillHeight is the full height that
	 * updateBatteryLevel scales by the battery level.
	 */
	private int fillHeight, fillWidth;

	// Store complete list of scanned apps.
	ArrayList<com.calvetec.battery.model.AppEntry> scannedApps = new ArrayList<>();

	long packageSize = 0;

	long cacheSize = 0;

    private boolean optimizeDone = false;

	public void onOptimizeFinished() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_optimize);

		// clickCount is incremented on every creation, but the hook runs only when the count was
		// even, so it runs on alternate openings: counts 0, 2, 4 run it and 1, 3 do not.
		if (AppSettings.clickCount % 2 == 0) {
			onOptimizeFinished();
			AppSettings.clickCount++;
		} else {
			AppSettings.clickCount++;
		}

		/**
		 * Get the SharedPreferences from anywhere in the App.
		 */
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();

		ImageView settingImage = (ImageView) findViewById(R.id.imgsettingicon);
		TextView titleText = (TextView) findViewById(R.id.txtinfoname);

		titleText.setText(getString(R.string.optimize));
		settingImage.setOnClickListener(new CloseClickListener(this));

		deviceSizeFlag = prefs.getInt("devicesize_flag", 0);

		// Created on the main thread in onCreate, so it binds to the main looper and anything
		// posted to it runs on the UI thread.
		handler = new Handler();

		// One animation instance is shared by every setting row that the update*State methods
		// reveal.
		fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		progressBar = (ProgressBar) findViewById(R.id.pb_optimize);
		cancelButton = (Button) findViewById(R.id.btncancel);
		recommendationsText = (TextView) findViewById(R.id.txtSaver_Recommendations);
		powerConsumptionText = (TextView) findViewById(R.id.txtpower_consumption);
		batteryText = (TextView) findViewById(R.id.txtbattery_text);

		wifiDataLayout = (LinearLayout) findViewById(R.id.llwifi_data);
		bluetoothDataLayout = (LinearLayout) findViewById(R.id.llbluetooth_data);
		screenBrightnessLayout = (LinearLayout) findViewById(R.id.llscreen_brightness);
		screenTimeoutLayout = (LinearLayout) findViewById(R.id.llscreen_timeout);
		silentModeLayout = (LinearLayout) findViewById(R.id.llsilent_mode);

		wifiDataButton = (Button) findViewById(R.id.btnwifidata);
		bluetoothDataButton = (Button) findViewById(R.id.btnbluetoothdata);
		screenBrightnessButton = (ImageButton) findViewById(R.id.imgbtnscreen_brightness);
		screenTimeoutButton = (ImageButton) findViewById(R.id.imgbtnscreen_timeout);
		silentModeButton = (ImageButton) findViewById(R.id.imgbtnsilent_mode);

		// The bar starts empty before the worker threads and the timer begin.
		progressBar.setProgress(0);
		progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar2));

		/**
		 * create bitmap
		 *
		 * send bitmap to battery level
		 **/
		fillImage = (ImageView) findViewById(R.id.imgfill);
		fillRectLayout = (FrameLayout) findViewById(R.id.llfillrect);
		// The fill size must be read before updateBatteryLevel runs, because that method scales
		// the bitmap height from fillHeight. The call is skipped when level or scale is 0, which
		// also keeps it from dividing by zero.
		ViewGroup.LayoutParams params = fillRectLayout.getLayoutParams();
		fillHeight = params.height;
		fillWidth = params.width;

		/**
		 * Update Battery Level When Screen is load
		 */

		if (AppSettings.batteryState.getScale() != 0 && AppSettings.batteryState.getLevel() != 0)
			updateBatteryLevel(AppSettings.batteryState.getLevel(),
					AppSettings.batteryState.getScale());

		gridView = (GridView) findViewById(R.id.gridView1);

		// Both threads receive this activity and start before the timer is scheduled.
		Thread thread = new Thread(new ProgressBarRunnable(this));
		thread.start();
		Thread thread2 = new Thread(new ProgressTickerRunnable(this));
		thread2.start();

		// create a RefreshScreen timed task.
		timerTask = new OptimizeTimerTask(this);

		timer = new Timer();
		// java.util.Timer runs the task on its own background thread, not the UI thread. The first
		// run comes 1500 ms from now and repeats every 100 ms.
		timer.schedule(timerTask, 1500, 100);

		// After killBackgroundApps runs, this same button is relabeled to Finish.
		cancelButton.setOnClickListener(new OptimizeButtonClickListener(this));
	}

	/**
	 * Returns true when the FLAG_SYSTEM bit is set in the application's flags, whatever other bits
	 * are set.
	 */
	boolean isSystemPackage(PackageInfo pkgInfo) {
		return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
	}

	/**
	 * Asks the package manager to free storage, then walks every running process and kills and
	 * restarts its package, except for one fixed process name. Afterwards it replaces the grid's
	 * list and adapter with empty ones and shows how many entries the old list held.
	 */
	final void killBackgroundApps() {
		PackageManager packageManager = getPackageManager();
		// Scans the methods declared on the runtime PackageManager class and invokes the first one
		// named freeStorage with Long.MAX_VALUE and null. Any exception from the call is ignored,
		// and the break stops the scan after that first match.
		Method[] methods = packageManager.getClass().getDeclaredMethods();
		for (Method mMethod : methods) {
			Log.e("methods", mMethod.getName());
			if (mMethod.getName().equals("freeStorage")) {
				try {
					mMethod.invoke(packageManager, Long.MAX_VALUE, null);
				} catch (Exception e) {
				}
				break;
			}
		}

		// Get list of available processes
		List<ActivityManager.RunningAppProcessInfo> procInfo = activityManager
				.getRunningAppProcesses();
		Log.e("procInfo.size()", "" + procInfo.size());
		for (int i = 0; i < procInfo.size(); i++) {
			ActivityManager.RunningAppProcessInfo processInfo = procInfo.get(i);
			// handle processes with multiple packages assigned
			String process = processInfo.processName;
			// Only the part before the first colon is used as the package, so
			// "com.example.app:remote" becomes "com.example.app". A name without a colon is used
			// whole.
			String[] nameParts = processInfo.processName.split(":");
			String packageName = nameParts[0];
			Log.e("packageName", "" + packageName);
			// The skip compares the full process name, not the package part.
			if (!process.equals("com.pocketmob.turbobattery")) {
				try {
					// The lookup uses the full process name, so for a name such as "pkg:remote" it
					// throws NameNotFoundException. That is only logged, and the kill below still
					// runs on the package part.
					PackageInfo pkg_info = packageManager.getPackageInfo(
							process, 0);
					Log.e("pkg_info", "" + isSystemPackage(pkg_info));
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				activityManager.killBackgroundProcesses(packageName);
                activityManager.restartPackage(packageName);
			}
		}


		// The count is taken before the list is replaced; it is the number shown in the message
		// below.
		int closedApps = scannedApps.size();
		// A new empty list and adapter make the grid show no apps.
		scannedApps = new ArrayList<>();
		rowAdapter = new com.calvetec.battery.model.AppListAdapter(this,
				R.layout.row_grid, scannedApps, false);
		gridView.setAdapter(rowAdapter);
		cancelButton.setText(getString(R.string.Finish));
		try {
			onOptimizeFinished();
		} catch (Exception e) {
		}

		// With 12 scanned entries, for example, the text becomes "12 " followed by the
		// power_and_memory_killed string.
		powerConsumptionText.setText("" + closedApps + " "
				+ getString(R.string.power_and_memory_killed));

	}

	public void updateWifiState() {

		if (wifiManager.isWifiEnabled())
			wifiDataButton.setText(getString(R.string.ON));
		else
			wifiDataButton.setText(getString(R.string.OFF));

		// The layout is shown before the listener is attached, so the row appears even before
		// anything has been tapped.
		wifiDataLayout.setVisibility(View.VISIBLE);
		wifiDataLayout.setAnimation(fadeOutAnimation);
		wifiDataButton.setOnClickListener(new WifiToggleClickListener(this));

	}

	/**
	 * When getDefaultAdapter returns null (no Bluetooth), the label is left untouched but the
	 * listener is still attached. STATE_TURNING_ON also leaves the previous label in place.
	 */
	final void updateBluetoothState() {

		bluetoothDataLayout.setVisibility(View.VISIBLE);
		bluetoothDataLayout.setAnimation(fadeOutAnimation);

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (bluetoothAdapter != null) {
			if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
				bluetoothDataButton.setText(getString(R.string.ON));
			else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF)
				bluetoothDataButton.setText(getString(R.string.OFF));
			else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {
				bluetoothDataButton.setText(getString(R.string.OFF));
			}
		}
		bluetoothDataButton
				.setOnClickListener(new BluetoothToggleClickListener(this));

	}

	final void updateBrightnessState() {

		screenBrightnessLayout.setVisibility(View.VISIBLE);
		screenBrightnessLayout.setAnimation(fadeOutAnimation);

		window = getWindow();
		windowParams = window.getAttributes();
		// SCREEN_BRIGHTNESS runs from 0 to 255 and is mapped to five bands: up to 25 is index 0,
		// 63 is 1, 127 is 2, 191 is 3 and 255 is 4. For example, 100 gives index 2 and the
		// brightness_3 icon. A value of 0 sets the first icon but leaves brightnessIndex
		// unchanged. A missing setting falls back to 25, which gives index 0.
		try {
			screenBrightness = android.provider.Settings.System.getInt(
					getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
			Log.e("curBrightnessValue", "" + screenBrightness);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			Log.e("SettingNotFoundException", e.toString());
			screenBrightness = 25;
			Toast.makeText(
					this,
					getResources().getString(R.string.Setting_Not_Found),
					Toast.LENGTH_SHORT).show();
		}
		if (screenBrightness == 0)
			screenBrightnessButton
					.setBackgroundResource(R.drawable.brightness_1_36);
		else if (screenBrightness <= 25) {
			brightnessIndex = 0;
			screenBrightnessButton
					.setBackgroundResource(R.drawable.brightness_1_36);
		} else if (screenBrightness <= 63) {
			brightnessIndex = 1;
			screenBrightnessButton
					.setBackgroundResource(R.drawable.brightness_2_36);
		} else if (screenBrightness <= 127) {
			brightnessIndex = 2;
			screenBrightnessButton
					.setBackgroundResource(R.drawable.brightness_3_36);
		} else if (screenBrightness <= 191) {
			brightnessIndex = 3;
			screenBrightnessButton
					.setBackgroundResource(R.drawable.brightness_4_36);
		} else if (screenBrightness <= 255) {
			brightnessIndex = 4;
			screenBrightnessButton
					.setBackgroundResource(R.drawable.brightness_5_36);
		}
		screenBrightnessButton
				.setOnClickListener(new BrightnessClickListener(this));

	}

	final void updateTimeoutState() {

		screenTimeoutLayout.setVisibility(View.VISIBLE);
		screenTimeoutLayout.setAnimation(fadeOutAnimation);

		// The setting is in milliseconds and defaults to 0 when absent. Only the six exact values
		// map to indices 0–5; any other value, such as 300000 or the 0 default, falls to index 0
		// with the 15-second icon.
		timeoutIndex = android.provider.Settings.System.getInt(
				getContentResolver(),
				android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 0);
		Log.e("setTimeout", "" + timeoutIndex);

		if (timeoutIndex == 15000) {
			timeoutIndex = 0;
			screenTimeoutButton.setBackgroundResource(R.drawable.timeout_15s36);
		} else if (timeoutIndex == 30000) {
			timeoutIndex = 1;
			screenTimeoutButton.setBackgroundResource(R.drawable.timeout_30s_36);
		} else if (timeoutIndex == 60000) {
			timeoutIndex = 2;
			screenTimeoutButton.setBackgroundResource(R.drawable.timeout_1m_36);
		} else if (timeoutIndex == 120000) {
			timeoutIndex = 3;
			screenTimeoutButton.setBackgroundResource(R.drawable.timeout_2m_36);
		} else if (timeoutIndex == 600000) {
			timeoutIndex = 4;
			screenTimeoutButton.setBackgroundResource(R.drawable.timeout_10m_36);
		} else if (timeoutIndex == 1800000) {
			timeoutIndex = 5;
			screenTimeoutButton.setBackgroundResource(R.drawable.timeout_30m_36);
		} else {
			timeoutIndex = 0;
			screenTimeoutButton.setBackgroundResource(R.drawable.timeout_15s36);
		}

		screenTimeoutButton
				.setOnClickListener(new TimeoutClickListener(this));

	}

	final void updateSoundState() {

		silentModeLayout.setVisibility(View.VISIBLE);
		silentModeLayout.setAnimation(fadeOutAnimation);

		// The getRingerMode result read here is replaced in both branches below.
		soundMode = audioManager.getRingerMode();
		Log.e("sound_mode", "" + soundMode);
		// 0 - silent
		// 1 - vibrate
		// 2 - Normal
		Log.e("stream_volume", "" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		Log.e("stream_notify_volume", "" + audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));

		// For example, with the flag at 3 or more, a music volume of 5 falls in the "< 7" band and
		// shows sound_2_32, while 0 shows the silent icon.
		if(deviceSizeFlag>=3)
		{
			// larger devices show the music stream volume level
			soundMode = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (soundMode <= 0)
				silentModeButton.setBackgroundResource(R.drawable.silent_32);

			else if (soundMode <= 2)
				silentModeButton.setBackgroundResource(R.drawable.sound_1_32);

			else if (soundMode < 7)
				silentModeButton.setBackgroundResource(R.drawable.sound_2_32);

			else if (soundMode >= 7)
				silentModeButton.setBackgroundResource(R.drawable.sound_3_32);
		}
		else
		{
			// Only the three standard ringer modes change the icon; any other value keeps the
			// previous background.
			soundMode = audioManager.getRingerMode();
			if (soundMode == AudioManager.RINGER_MODE_SILENT)
				silentModeButton.setBackgroundResource(R.drawable.silent_32);
			else if (soundMode == AudioManager.RINGER_MODE_VIBRATE)
				silentModeButton.setBackgroundResource(R.drawable.vibrate_32);
			else if (soundMode == AudioManager.RINGER_MODE_NORMAL)
				silentModeButton.setBackgroundResource(R.drawable.sound_3_32);
		}
		silentModeButton
				.setOnClickListener(new SoundModeToggleListener(this));

	}

	// To get dialogContext for alerts
	private Context getDialogContext() {
		Context context;
		// Uses the parent activity when this one is embedded as a child, so the dialog is built
		// with the enclosing activity's context.
		if (getParent() != null)
			context = getParent();
		else
			context = this;
		return context;
	}

	/**
	 * Shows five brightness choices with selectedIndex pre-checked, which is meant to be
	 * brightnessIndex (0–4). Any exception while building or showing the dialog is logged and the
	 * dialog is not shown.
	 */
	protected void showBrightnessDialog(int selectedIndex) {
		try {

			CharSequence[] items = {getString(R.string.per_10),
					getString(R.string.per_25),
					getString(R.string.per_50),
					getString(R.string.per_75),
					getString(R.string.per_100)};

			/** Instantiating an Alert Dialog */
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getDialogContext());
			alertDialog.setIcon(R.drawable.icon);

			/** Setting Alert Dialog Title */
			alertDialog.setTitle(getString(R.string.Screen_Brightness));

			alertDialog.setSingleChoiceItems(items, selectedIndex,
					new BrightnessDialogListener(this));

			/** create alert dialog */
			AlertDialog alert = alertDialog.create();

			// show
			alert.show();

		} catch (Exception e) {
			Log.e("Error playing file:- ", e.toString() + "");
		}

	}

	protected void showTimeoutDialog(int selectedIndex) {
		try {
			// The six entries are in the same order as the timeoutIndex values 0–5 set in
			// updateTimeoutState.
			CharSequence[] items = {getString(R.string.seconds_15),
					getString(R.string.seconds_30),
					getString(R.string.minute_1),
					getString(R.string.minutes_2),
					getString(R.string.minutes_10),
					getString(R.string.minutes_30)};

			/** Instantiating an Alert Dialog */
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getDialogContext());
			alertDialog.setIcon(R.drawable.icon);

			/** Setting Alert Dialog Title */
			alertDialog.setTitle(getString(R.string.Screen_Time_out));

			alertDialog.setSingleChoiceItems(items, selectedIndex,
					new ScreenTimeoutDialogListener(this));

			/** create alert dialog */
			AlertDialog alert = alertDialog.create();

			// show
			alert.show();

		} catch (Exception e) {
			Log.e("Error playing file:- ", e.toString() + "");
		}

	}

	private void updateBatteryLevel(int level, int scale) {

        /**
		 * Draw Bitmap using the level and scale
		 **/
		Log.e("optimize level", "" + level);
		Log.e("optimize scale2", "" + scale);
		Log.e("paramsheightvaleu", "" + fillHeight);

		// Integer division: with fillHeight 200, level 50 and scale 100, batLevel is 100. The
		// scale must be non-zero.
		int batLevel = (fillHeight * level) / scale;
		Log.e("batlevel", "" + batLevel);

		Bitmap myBitmap;

		DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();
		float dpi = dm.xdpi;
		float dp = dm.density;
		Log.e("dp", "" + dp);
		Log.e("dpi", "" + dpi);

		float density = getBaseContext().getResources().getDisplayMetrics().density;
		Log.e("scale", "" + density);
		Log.e("nosePositionPixels", "" + (int) (10 * density + 0.5f));

		// The bitmap size depends on display density. At 1.0 it is 160 wide and 1.9 × batLevel
		// tall, so 100 gives 190. At 1.5 it is 1.35×, so 135. At 3.0 it is 450 wide and 1.9× tall.
		// Any other density gives 160 wide and batLevel tall.
		if (dp == 1) {
			myBitmap = Bitmap.createBitmap(160, (int) (batLevel * 1.9),
					Bitmap.Config.ARGB_8888);
		} else if (dp == 1.5) {
			myBitmap = Bitmap.createBitmap(160, (int) (batLevel * 1.35),
					Bitmap.Config.ARGB_8888);
		} else if (dp == 3) {
			myBitmap = Bitmap.createBitmap(450, (int) (batLevel * 1.9),
					Bitmap.Config.ARGB_8888);

		} else
			myBitmap = Bitmap.createBitmap(160, (int) (batLevel),
					Bitmap.Config.ARGB_8888);
		myBitmap.eraseColor(getResources().getColor(
				R.color.optimize_second_color));

		// Canvas
		Canvas myCanvas = new Canvas(myBitmap);
		myCanvas.drawColor(getResources().getColor(
				R.color.optimize_second_color));

		// The vertical gradient spans y 0 to 500 and the rectangle covers 500×500. The canvas
		// clips both to the bitmap, so only the top slice of the gradient appears on short
		// bitmaps.
		LinearGradient gradientColor = new LinearGradient(0, 0, 0, 500,
				getResources().getColor(R.color.battery_color_first),
				getResources().getColor(R.color.battery_color_second),
				Shader.TileMode.CLAMP);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(gradientColor);

		myCanvas.drawRect(0, 0, 500, 500, paint);

		if (myBitmap != null) {
			fillImage.setImageBitmap(myBitmap);
		}

		/**
		 * Battery Percentage Text Working
		 */
		if (level != 0 && scale != 0) {
			// For example, level 45 and scale 50 display "90%".
			int percentage = (level * 100) / scale;
			batteryText.setText("" + percentage + "%");
		}

	}
}
