/*
 * Exercises the main screen. Battery broadcasts drive the level fill, the percentage, the colour
 * band and the time estimate; the option panel switches radios, ringer, timeout and brightness;
 * and the tabs, the battery image and the menu items start other screens. Each test gets a freshly
 * set-up main screen with the shared battery state reset. Helpers send a discharging reading, read
 * icon resource ids, click and then idle, and name the next started activity. The fill helper is
 * static so that the charge screen's test can reuse it.
 */
package com.calvetec.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.battery.model.AppSettings;
import com.calvetec.battery.model.BatteryMetrics;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.greenbooster.battery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private Application app;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		AppSettings.batteryState = new BatteryMetrics();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Sends an unplugged, discharging reading at the given level out of 100 as a sticky broadcast,
	 * then idles the looper so the screen has updated before the caller looks.
	 */
	private void battery(int level) {
		Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED);
		i.putExtra("level", level);
		i.putExtra("scale", 100);
		i.putExtra("status", BatteryManager.BATTERY_STATUS_DISCHARGING);
		i.putExtra("plugged", 0);
		i.putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD);
		i.putExtra("temperature", 300);
		i.putExtra("voltage", 4000);
		i.putExtra("technology", "Li-ion");
		i.putExtra("present", true);
		app.sendStickyBroadcast(i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the resource id the image view's drawable came from; icons are compared this way.
	 */
	private int icon(int id) {
		ImageView v = activity.findViewById(id);
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Idling after the click makes sure any work the click posts has run before assertions.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pops the next started activity and names it by class for an explicit intent, or by action
	 * for an implicit one such as a system settings screen; with nothing started, the lookup
	 * returns null and this line throws NullPointerException.
	 */
	private String nextStarted() {
		Intent i = shadowOf(app).getNextStartedActivity();
		return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
	}

	/** Share of the level frame, in percent, that the laid out fill image covers. */
	static int fillShare(Activity a) {
		// The 100 ms idle lets layout and posted size changes finish before heights are read.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		View frame = a.findViewById(R.id.llfillrect);
		// Integer percent, truncated: a 200-pixel frame with a 150-pixel fill gives 75, and a
		// frame of height 0 throws ArithmeticException.
		return 100 * a.findViewById(R.id.imgfill).getHeight() / frame.getHeight();
	}

	@Test
	public void levelFillCoversItsShareAtEachDensity() {
		// New qualifiers apply only to activities built after the change, so a fresh main screen
		// is built for each density, and two levels are checked on it within 5 points.
		for (String density : new String[] {"mdpi", "hdpi", "xhdpi"}) {
			RuntimeEnvironment.setQualifiers(density);
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			for (int level : new int[] {15, 75}) {
				battery(level);
				assertEquals(density + " " + level, level, fillShare(activity), 5);
			}
		}
	}

	@Test
	public void batteryBroadcastShowsLevelAndColourBand() {
		// At 45% the ring shows 45 with the blue band, and the estimate reads as hours and
		// minutes.
		battery(45);
		CircleProgress circle = activity.findViewById(R.id.circle_progress);
		assertEquals("45%", ((TextView) activity.findViewById(R.id.txtbattery_text)).getText().toString());
		assertEquals(45, circle.getProgress());
		assertEquals(app.getResources().getColor(R.color.battery_color_blue), circle.getFinishedColor());
		assertTrue(((TextView) activity.findViewById(R.id.txt_last_time)).getText().toString().matches("\\d+h \\d+m"));

		// Twenty identical 85% readings in a row must each leave the estimate between 11h and
		// 12h59m, so repeated readings may not push it out of that range.
		for (int k = 0; k < 20; k++) {
			battery(85);
			String estimate = ((TextView) activity.findViewById(R.id.txt_last_time)).getText().toString();
			assertTrue(estimate, estimate.matches("1[12]h [0-5]?\\dm"));
		}

		// At 15% the band turns red.
		battery(15);
		assertEquals("15%", ((TextView) activity.findViewById(R.id.txtbattery_text)).getText().toString());
		assertEquals(app.getResources().getColor(R.color.battery_color_red), circle.getFinishedColor());
	}

	@Test
	public void optionPanelShowsAndChangesDeviceState() {
		// Sets a known start for every option (Bluetooth off, 15 s timeout, full brightness 255,
		// Wi-Fi on), so that each icon and the effect of each click can be predicted.
		BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bt).setState(BluetoothAdapter.STATE_OFF);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
		((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
		battery(45);
		// The reading must leave exactly one option view in the panel.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_optionview)).getChildCount());
		assertEquals(R.drawable.wifi_36, icon(R.id.imgbtnwifi));
		assertEquals(R.drawable.bluetooh36, icon(R.id.imgbtnbluetooth));
		assertEquals(R.drawable.timeout_15s36, icon(R.id.imgbtnTimeout));
		assertEquals(R.drawable.brightness_5_36, icon(R.id.imgbtnbrightness));

		// Wi-Fi goes from on to off with the off icon; Bluetooth then goes from off to on.
		click(R.id.llwifi);
		assertFalse(activity.wifiManager.isWifiEnabled());
		assertEquals(R.drawable.wifi36, icon(R.id.imgbtnwifi));

		click(R.id.llbluetooth);
		assertEquals(BluetoothAdapter.STATE_ON, bt.getState());
		assertEquals(R.drawable.bluetooh_36, icon(R.id.imgbtnbluetooth));

		// The ringer starts at normal, so two clicks step it to silent and then to vibrate.
		activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		click(R.id.llSound);
		assertEquals(AudioManager.RINGER_MODE_SILENT, activity.audioManager.getRingerMode());
		assertEquals(R.drawable.silent_32, icon(R.id.imgbtnSound));
		click(R.id.llSound);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, activity.audioManager.getRingerMode());
		assertEquals(R.drawable.vibrate_32, icon(R.id.imgbtnSound));

		// The timeout steps from 15 s to 30 s, and brightness drops from 255 to 25 with the lowest
		// icon.
		click(R.id.llTimeout);
		assertEquals(30000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
		assertEquals(R.drawable.timeout_30s_36, icon(R.id.imgbtnTimeout));

		click(R.id.llbrightness);
		assertEquals(25, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
		assertEquals(R.drawable.brightness_1_36, icon(R.id.imgbtnbrightness));

		// Clears earlier starts so that the next two reads see only the location and airplane-mode
		// settings intents.
		shadowOf(app).clearNextStartedActivities();
		click(R.id.llgps);
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", nextStarted());
		click(R.id.llFlightmode);
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextStarted());
	}

	@Test
	public void tabsBatteryImageAndMenuStartScreens() {
		shadowOf(app).clearNextStartedActivities();
		click(R.id.llCharge);
		assertEquals(BT_Charge.class.getName(), nextStarted());
		click(R.id.llMode);
		assertEquals(BT_Mode_Setting_List.class.getName(), nextStarted());
		click(R.id.llbetteryimage);
		assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, nextStarted());

		// Items and screens are paired by index, and each menu item must be reported as handled.
		int[] items = {R.id.menu_details, R.id.menu_optimize, R.id.menu_task_killer, R.id.menu_settings, R.id.menu_about};
		Class<?>[] screens = {BT_Details.class, BT_Optimize_screen.class, BT_Task_Killer.class, BT_Setting.class, AboutUS.class};
		for (int k = 0; k < items.length; k++) {
			assertTrue(shadowOf(activity).clickMenuItem(items[k]));
			assertEquals(screens[k].getName(), nextStarted());
		}
	}

	@Test
	public void backFromChargeScreenReaddsSharedBanner() {
		// After a charge screen is created and the main screen is paused and resumed, the banner
		// container must hold one child and the main screen must still be running.
		Robolectric.buildActivity(BT_Charge.class).create();
		controller.pause().resume();
		assertEquals(1, activity.adContainer.getChildCount());
		assertFalse(activity.isFinishing());
	}
}
