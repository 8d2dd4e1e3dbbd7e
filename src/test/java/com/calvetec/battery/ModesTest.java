/*
 * Checks the mode list and the mode screens it opens. Each row starts its screen for a result with
 * a mode name, and OK on that screen writes the mode's device settings and returns flag 1. The
 * list stores and highlights a mode only from a flag-1 result: cancel returns flags 0 and stores
 * nothing, even when delivered as RESULT_OK. The on/off toggle applies or reverts the stored mode
 * and starts the battery service each time. Setup clears preferences and sets brightness 200, a 60
 * s timeout, Wi-Fi on and ringer normal, so every change a mode makes stands out against that
 * baseline.
 */
package com.calvetec.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.battery.model.AppSettings;
import com.greenbooster.battery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ModesTest {
	Application app;
	ContentResolver cr;
	SharedPreferences prefs;
	WifiManager wifi;
	AudioManager audio;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		cr = app.getContentResolver();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		prefs.edit().clear().commit();
		// Reset on every test because the extra-large test sets it to 4.
		AppSettings.deviceSize = 2;
		Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 200);
		Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
	}

	/**
	 * Reads a system setting and throws if it was never set.
	 */
	int sys(String name) throws Exception {
		return Settings.System.getInt(cr, name);
	}

	int resId(android.graphics.drawable.Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	/** Clicks a row of the mode list, checks the screen it starts and runs that screen with the real intent. */
	Intent clickRow(BT_Mode_Setting_List list, int row, Class<?> screen, String mode) {
		list.findViewById(row).performClick();
		// The row starts its screen for a result; popping the pair here means the next click is
		// read fresh.
		ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		assertEquals(mode, started.intent.getStringExtra("Mode"));
		// Returned so the test can build the mode screen from a copy and feed its result back to
		// the list.
		return started.intent;
	}

	@Test
	public void superPowerSavingOkAppliesAndCancelStoresNothing() throws Exception {
		BT_Mode_Setting_List list = Robolectric.buildActivity(BT_Mode_Setting_List.class).setup().get();
		Intent started = clickRow(list, R.id.llSuper_Power_Saving_Mode, BT_Super_Power_Saving_Mode.class, "Super_Power_Saving_Mode");

		// Each run gets its own copy of the started intent, so the OK run and the cancel run share
		// no extras.
		BT_Super_Power_Saving_Mode ok = Robolectric.buildActivity(BT_Super_Power_Saving_Mode.class, new Intent(started)).setup().get();
		ok.findViewById(R.id.btnsavingmodeok).performClick();
		// Super power saving gives brightness 63, a 30 s timeout, Wi-Fi off and vibrate, against
		// the baseline from setup.
		assertEquals(63, sys(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(30000, sys(Settings.System.SCREEN_OFF_TIMEOUT));
		assertFalse(wifi.isWifiEnabled());
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
		// OK marks its result with flag 1; cancel uses 0.
		assertEquals(1, shadowOf(ok).getResultIntent().getFlags());
		assertTrue(ok.isFinishing());

		BT_Super_Power_Saving_Mode cancel = Robolectric.buildActivity(BT_Super_Power_Saving_Mode.class, new Intent(started)).setup().get();
		cancel.findViewById(R.id.btnsavingmodecancel).performClick();
		assertEquals(0, shadowOf(cancel).getResultIntent().getFlags());
		assertTrue(cancel.isFinishing());
		// Even though the result is delivered as RESULT_OK, a flags-0 result makes the list store
		// neither the mode nor the on flag.
		shadowOf(list).receiveResult(started, Activity.RESULT_OK, shadowOf(cancel).getResultIntent());
		assertFalse(prefs.contains("mode"));
		assertFalse(prefs.contains("modeflag"));
	}

	@Test
	public void sleepOkAppliesAndListHighlightsIt() throws Exception {
		BT_Mode_Setting_List list = Robolectric.buildActivity(BT_Mode_Setting_List.class).setup().get();
		// The first row click is popped and never answered, so only the sleep screen's result
		// reaches the list.
		clickRow(list, R.id.llAdvanced_Customized_Mode, BT_Advance_Customized_Mode.class, "Advance_Customized_Mode");
		Intent started = clickRow(list, R.id.llSleep_Mode, BT_Sleep_Mode.class, "Sleep_Mode");

		BT_Sleep_Mode sleep = Robolectric.buildActivity(BT_Sleep_Mode.class, new Intent(started)).setup().get();
		sleep.findViewById(R.id.btnsleepmodeok).performClick();
		// Sleep gives brightness 25, a 15 s timeout, silent ringer and Wi-Fi off.
		assertEquals(25, sys(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(15000, sys(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertFalse(wifi.isWifiEnabled());
		assertEquals(1, shadowOf(sleep).getResultIntent().getFlags());
		assertTrue(sleep.isFinishing());

		// The delivered result makes the list store mode 2 with the on flag, highlight the sleep
		// row, unhighlight the others, name the mode and show the toggle as on.
		shadowOf(list).receiveResult(started, Activity.RESULT_OK, shadowOf(sleep).getResultIntent());
		assertEquals(2, prefs.getInt("mode", 0));
		assertTrue(prefs.getBoolean("modeflag", false));
		assertEquals(R.drawable.optimize_button_background_select, resId(list.findViewById(R.id.llSleep_Mode).getBackground()));
		assertEquals(R.drawable.optimize_button_background_unsec, resId(list.findViewById(R.id.llSuper_Power_Saving_Mode).getBackground()));
		assertEquals(app.getString(R.string.Sleep_Mode), ((TextView) list.findViewById(R.id.txtmode)).getText().toString());
		assertEquals(R.drawable.on_btn, resId(((ImageView) list.findViewById(R.id.imgbtnmodeon)).getDrawable()));
	}

	@Test
	public void modeToggleAppliesThenRevertsSuperPowerSaving() throws Exception {
		// Mode 1 is super power saving, stored but off, so one tap on the toggle applies it.
		prefs.edit().putInt("mode", 1).putBoolean("modeflag", false).putInt("devicesize_flag", 2).commit();
		BT_Mode_Setting_List list = Robolectric.buildActivity(BT_Mode_Setting_List.class).setup().get();
		ImageView toggle = (ImageView) list.findViewById(R.id.imgbtnmodeon);
		// Clears services started during setup so the next read sees only the start caused by the
		// toggle.
		shadowOf(app).clearStartedServices();

		toggle.performClick();
		assertTrue(prefs.getBoolean("modeflag", false));
		assertEquals(R.drawable.on_btn, resId(toggle.getDrawable()));
		assertEquals(63, sys(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(30000, sys(Settings.System.SCREEN_OFF_TIMEOUT));
		assertFalse(wifi.isWifiEnabled());
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// A second tap clears the flag and puts back the ringer and Wi-Fi state from before the
		// first tap.
		toggle.performClick();
		assertFalse(prefs.getBoolean("modeflag", true));
		assertEquals(R.drawable.off_btn, resId(toggle.getDrawable()));
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertTrue(wifi.isWifiEnabled());
		assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void modeToggleAppliesSavedAdvancedMode() throws Exception {
		// Mode 3 takes its values from the stored JSON; level 40 becomes 40 * 255 / 100 = 102
		// brightness by integer division.
		prefs.edit().putInt("mode", 3).putBoolean("modeflag", false).putInt("devicesize_flag", 2)
				.putString("adMode_data", "{\"batteryPresent\":true,\"level\":40,\"temperature\":6}").commit();
		BT_Mode_Setting_List list = Robolectric.buildActivity(BT_Mode_Setting_List.class).setup().get();
		// The stored mode number alone names the advanced mode on the list before any tap.
		assertEquals(app.getString(R.string.Advanced_Customized_Mode), ((TextView) list.findViewById(R.id.txtmode)).getText().toString());
		list.findViewById(R.id.imgbtnmodeon).performClick();
		assertEquals(40 * 255 / 100, sys(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(120000, sys(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
	}

	@Test
	@Config(qualifiers = "xlarge-xhdpi")
	public void extraLargeScreenTextTakesTheDimensionSize() {
		// An extra-large screen, in both the qualifiers and the shared size 4, must size the
		// heading from the extra-large dimension and the body from the large one, within half a
		// pixel.
		AppSettings.deviceSize = 4;
		BT_Mode_Setting_List list = Robolectric.buildActivity(BT_Mode_Setting_List.class).setup().get();
		assertEquals(list.getResources().getDimension(R.dimen.textextralargesize),
				((TextView) list.findViewById(R.id.txtsavingmode)).getTextSize(), 0.5f);
		assertEquals(list.getResources().getDimension(R.dimen.textlargesize),
				((TextView) list.findViewById(R.id.txtsavingmodedata)).getTextSize(), 0.5f);
	}
}
