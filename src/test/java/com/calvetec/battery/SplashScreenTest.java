/*
 * Robolectric tests of BT_SplashScreen. Each test fakes the reported manufacturer and model, then
 * launches the activity and waits until the "splashflag" preference reads false. It then parses
 * the "battery_details" preference with Gson and checks its six fields. setUp empties the default
 * preferences and AppSettings.manufacturers first, so the wait and the figures depend only on the
 * current run.
 */
package com.calvetec.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.calvetec.battery.model.AppSettings;
import com.calvetec.battery.model.BatteryDetails;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// The wait loop reads a missing splashflag as true, so a false value left over from an
		// earlier run would end the wait before any loading happened.
		prefs.edit().clear().commit();
		// AppSettings.manufacturers is static, so clearing it stops one test's device list from
		// carrying into the next.
		AppSettings.manufacturers.clear();
	}

	// Runs the splash screen until its loading task has stored the figures and cleared splashflag.
	private BT_SplashScreen launchAndLoad() throws InterruptedException {
		BT_SplashScreen splash = Robolectric.buildActivity(BT_SplashScreen.class).setup().get();
		// The loop runs at most 400 rounds of 25 ms, about 10 s. Sleeping lets the loading work
		// run off the main thread, and idle() runs whatever it has posted back to the main looper.
		for (int i = 0; i < 400 && prefs.getBoolean("splashflag", true); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(false, prefs.getBoolean("splashflag", true));
		return splash;
	}

	/**
	 * Values are given in the order serial, firmware, hardware, technology, vendor, label. If
	 * "battery_details" is absent, Gson returns null for the null string and the first check
	 * throws a NullPointerException.
	 */
	private void assertFigures(String... expected) {
		BatteryDetails d = new Gson().fromJson(prefs.getString("battery_details", null), BatteryDetails.class);
		assertEquals(expected[0], d.getSerialNumber());
		assertEquals(expected[1], d.getFirmwareVersion());
		assertEquals(expected[2], d.getHardwareVersion());
		assertEquals(expected[3], d.getTechnology());
		assertEquals(expected[4], d.getVendor());
		assertEquals(expected[5], d.getLabel());
	}

	@Test
	public void listedDeviceStoresItsFiguresThenTimerOpensMain() throws Exception {
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("GT-I9300");
		launchAndLoad();
		assertFigures("2100", "790", "22", "8", "45", "10");
		assertEquals(2, prefs.getInt("devicesize_flag", 0));

		Intent next = null;
		// The loop waits up to 80 × 100 ms = 8 s for the splash timer to start the next activity.
		for (int i = 0; i < 80 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void unlistedDeviceStoresFallbacksForNormalScreen() throws Exception {
		ShadowBuild.setManufacturer("acme");
		ShadowBuild.setModel("x1");
		BT_SplashScreen splash = launchAndLoad();
		// The timer is cancelled before the checks, so the null check at the end passes only if
		// loading itself started no activity.
		splash.timer.cancel();
		assertFigures("1750", "607", "8", "10", "35", "25");
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
