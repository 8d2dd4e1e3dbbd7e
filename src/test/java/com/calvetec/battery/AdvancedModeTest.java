/*
 * Robolectric tests of the advanced customised mode screen and its two pickers. Each test opens
 * BT_Advance_Customized_Mode through open and drives buttons and picker rows by clicks. Picker
 * results are passed back with receiveResult. The tests then check button images, shown texts,
 * system settings and the JSON saved under adMode_data. setUp resets the preferences and static
 * flags first, so tests do not see one another's state.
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
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvetec.battery.model.AppSettings;
import com.calvetec.battery.model.BatteryStatus;
import com.google.gson.Gson;
import com.greenbooster.battery.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdvancedModeTest {
	/**
	 * Same order as the BatteryStatus getters in togglesFlipModeSettingsAndButtons: wifi maps to
	 * acPowered, bluetooth to usbPowered, and so on down to flight mode and fullyCharged.
	 */
	static final int[] BUTTONS = {R.id.imgbtnadvance_wifi, R.id.imgbtnadvance_bluetooth, R.id.imgbtnadvance_mute,
			R.id.imgbtnadvance_sync, R.id.imgbtnadvance_vibrate, R.id.imgbtnadvance_Mobile_data, R.id.imgbtnadvance_Flight_Mode};
	Application app;
	ContentResolver cr;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		cr = app.getContentResolver();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		prefs.edit().clear().commit();
		// Size class 2 is below 3, the limit AppSettings uses for its mobile data steps.
		AppSettings.deviceSize = 2;
		AppSettings.brightnessChanged = false;
		// Known starting values, so the 127 and 120000 read after saving can only come from the
		// mode being applied.
		Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 200);
		Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
	}

	BT_Advance_Customized_Mode open() {
		// The Mode extra names the advanced screen. setup runs create, start and resume, so views
		// and listeners exist when this returns.
		return Robolectric.buildActivity(BT_Advance_Customized_Mode.class,
				new Intent(app, BT_Advance_Customized_Mode.class).putExtra("Mode", "Advance_Customized_Mode")).setup().get();
	}

	int bg(Activity a, int id) {
		// Reads which drawable resource the background was created from, which tells on_btn apart
		// from off_btn.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks a picker row and returns the real intent it started, after checking the screen and extra. */
	Intent pick(Activity adv, int row, Class<?> screen, String extra) {
		adv.findViewById(row).performClick();
		// The row must start the picker for a result, since the tests later hand its result back
		// through receiveResult.
		Intent started = shadowOf(adv).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// Each picker gets a string extra whose key and value are the same name.
		assertEquals(extra, started.getStringExtra(extra));
		return started;
	}

	@Test
	public void togglesFlipModeSettingsAndButtons() {
		BT_Advance_Customized_Mode a = open();
		BatteryStatus s = a.modeSettings;
		BooleanSupplier[] field = {s::getAcPowered, s::getUsbPowered, s::getWirelessPowered, s::getOverheated,
				s::getBatteryPresent, s::getLowBattery, s::getFullyCharged};
		for (int i = 0; i < BUTTONS.length; i++) {
			// Each button starts off, and turning it on sets only its own field. A second click
			// turns that field and image back off, so all fields are false for the next round.
			assertEquals(R.drawable.off_btn, bg(a, BUTTONS[i]));
			a.findViewById(BUTTONS[i]).performClick();
			for (int j = 0; j < BUTTONS.length; j++) {
				assertEquals("button " + i + " field " + j, j == i, field[j].getAsBoolean());
			}
			assertEquals(R.drawable.on_btn, bg(a, BUTTONS[i]));
			a.findViewById(BUTTONS[i]).performClick();
			assertFalse(field[i].getAsBoolean());
			assertEquals(R.drawable.off_btn, bg(a, BUTTONS[i]));
		}
	}

	@Test
	public void brightnessPickerLeftWithBackKeepsShownLevel() {
		BatteryStatus saved = new BatteryStatus();
		saved.setLevel(100);
		// A saved level of 100 stands for a brightness chosen earlier.
		prefs.edit().putString("adMode_data", new Gson().toJson(saved)).commit();
		BT_Advance_Customized_Mode adv = open();
		Intent started = pick(adv, R.id.llbrighnesssetting, BT_Brightness_Progress.class, "Brightness");
		// Back leaves without a result; opening the picker again from the same intent must still
		// show 100 %.
		Robolectric.buildActivity(BT_Brightness_Progress.class, started).setup().get().onBackPressed();
		BT_Brightness_Progress again = Robolectric.buildActivity(BT_Brightness_Progress.class, started).setup().get();
		assertEquals("100 %", text(again, R.id.txtbrighnesscontroll));
	}

	@Test
	public void pickersAndSaveApplyAndRoundTrip() throws Exception {
		BT_Advance_Customized_Mode adv = open();
		// Turns on wifi, mute, sync and flight mode. Vibrate stays off, so mute alone decides the
		// ringer.
		boolean[] on = {true, false, true, true, false, false, true};
		for (int i = 0; i < BUTTONS.length; i++) {
			if (on[i]) adv.findViewById(BUTTONS[i]).performClick();
		}

		Intent started = pick(adv, R.id.llbrighnesssetting, BT_Brightness_Progress.class, "Brightness");
		BT_Brightness_Progress bp = Robolectric.buildActivity(BT_Brightness_Progress.class, started).setup().get();
		SeekBar bar = (SeekBar) bp.findViewById(R.id.brighnesscontroll);
		// The bar covers the 0 to 255 system range; progress 128 comes back as 50 percent in the
		// result intent's flags.
		assertEquals(255, bar.getMax());
		bar.setProgress(128);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		Intent brightnessStarted = started, brightnessResult = shadowOf(bp).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(bp).getResultCode());
		assertEquals(50, brightnessResult.getFlags());
		assertEquals("Brightness", brightnessResult.getStringExtra("Brightness"));
		shadowOf(adv).receiveResult(started, Activity.RESULT_OK, brightnessResult);
		assertEquals("50 %", text(adv, R.id.txtbrighness));

		started = pick(adv, R.id.llstandbytime, BT_Stand_By_Time.class, "Stand_by_time");
		BT_Stand_By_Time st = Robolectric.buildActivity(BT_Stand_By_Time.class, started).setup().get();
		ListView list = (ListView) st.findViewById(R.id.lstdata);
		assertEquals(AppSettings.standbyTimeLabels.length, list.getAdapter().getCount());
		assertEquals("2 minutes", list.getAdapter().getItem(6));
		// Row 6 is the "2 minutes" label; the picker returns index 6 in the flags and finishes
		// itself.
		list.performItemClick(list.getAdapter().getView(6, null, list), 6, 6);
		Intent result = shadowOf(st).getResultIntent();
		assertEquals(6, result.getFlags());
		assertTrue(st.isFinishing());
		shadowOf(adv).receiveResult(started, Activity.RESULT_OK, result);
		assertEquals("2 minutes", text(adv, R.id.txtstandby));
		// each picker's result keeps the other picker's choice
		assertEquals(50, adv.modeSettings.getLevel());
		// Delivering the brightness result again after the standby one checks the other order: the
		// standby index must survive it, as the saved temperature of 6 below shows.
		shadowOf(adv).receiveResult(brightnessStarted, Activity.RESULT_OK, brightnessResult);

		adv.findViewById(R.id.btnadvancemodeok).performClick();
		// Index 6 gives 2 minutes, or 120000 ms, and 50 percent gives 50 * 255 / 100 = 127 for the
		// system brightness.
		assertEquals(120000, Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(127, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS));
		// The wifi button was turned on, so saving enables Wi-Fi.
		assertTrue(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
		// mobile data reads off here and the mode keeps it off: it is not switched
		assertTrue(ShadowLog.getLogsForTag("setMobileDataState").isEmpty());
		// Saving returns flag 1 to the caller and closes the screen.
		assertEquals(1, shadowOf(adv).getResultIntent().getFlags());
		assertTrue(adv.isFinishing());
		BatteryStatus saved = new Gson().fromJson(prefs.getString("adMode_data", ""), BatteryStatus.class);
		// The saved JSON holds the brightness percent in level and the standby index in
		// temperature.
		assertEquals(50, saved.getLevel());
		assertEquals(6, saved.getTemperature());

		// A fresh screen reads the saved JSON back into the button images and both labels.
		BT_Advance_Customized_Mode again = open();
		for (int i = 0; i < BUTTONS.length; i++) {
			assertEquals("button " + i, on[i] ? R.drawable.on_btn : R.drawable.off_btn, bg(again, BUTTONS[i]));
		}
		assertEquals("50 %", text(again, R.id.txtbrighness));
		assertEquals("2 minutes", text(again, R.id.txtstandby));
	}
}
