/*
 * Checks the details screen after the main screen has taken one battery reading: the first page's
 * usage hours and battery facts, and how a later reading resets the pager and its indicator.
 * Battery details are stored in the default preferences before anything is built. The main screen
 * is then set up and the reading delivered, and only after that is the details screen built and
 * the looper run again.
 */
package com.calvetec.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.calvetec.battery.model.AppSettings;
import com.calvetec.battery.model.BatteryMetrics;
import com.calvetec.battery.viewpagerdemo.CirclePageIndicator;
import com.greenbooster.battery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DetailsScreenTest {
	private BT_Details details;

	private String text(int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}

	@Test
	public void pagesShowHoursLeftAndStatus() {
		Application app = RuntimeEnvironment.getApplication();
		AppSettings.batteryState = new BatteryMetrics();
		// Committed synchronously so that the screens built next already find it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("battery_details",
				"{\"serialNumber\":\"3000\",\"firmwareVersion\":\"500\",\"hardwareVersion\":\"20\","
				+ "\"technology\":\"12\",\"vendor\":\"60\",\"label\":\"10\"}").commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// Level 50 of 100, health 2, temperature 315 in tenths of a degree, status 2 (charging)
		// and plug 1 (AC); the text checks below trace back to these extras, for example 315 shows
		// as 31.5℃ and plug 1 as AC.
		i.putExtra("level", 50).putExtra("scale", 100).putExtra("health", 2)
				.putExtra("temperature", 315).putExtra("voltage", 4000).putExtra("technology", "Li-ion")
				.putExtra("status", 2).putExtra("plugged", 1).putExtra("present", true);
		app.sendStickyBroadcast(i);
		shadowOf(Looper.getMainLooper()).idle();
		details = Robolectric.buildActivity(BT_Details.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// The hours per use are fixed values for this 50% reading and the stored details, so any
		// change to how they are worked out changes these strings.
		assertEquals("250 h", text(R.id.txtstandby));
		assertEquals("10 h", text(R.id.txtphone));
		assertEquals("6 h", text(R.id.txtNetwork));
		assertEquals("30 h", text(R.id.txtMusic));
		assertEquals("5 h", text(R.id.txtVideo));
		assertEquals("Good", text(R.id.txthealth));
		assertEquals("31.5\u2103", text(R.id.txttemperature));
		assertEquals("4000mV", text(R.id.txtvoltage));
		assertEquals("Li-ion", text(R.id.txttechonlogy));
		assertEquals("Charging", text(R.id.txtstatus));
		assertEquals("AC", text(R.id.txtplugged));
		assertEquals("1500mAH", text(R.id.txtcrntbattery));

		// Moving to the second page must move the indicator too; its page is read from a private
		// field.
		details.pager.setCurrentItem(1);
		CirclePageIndicator indicator = (CirclePageIndicator) details.findViewById(R.id.indicator);
		assertEquals(1, (int) ReflectionHelpers.getField(indicator, "currentPage"));
		// a broadcast sets a new adapter, which puts the pager back on page 1
		app.sendStickyBroadcast(i);
		// Idles over 100 ms of clock so that posted work runs, not only the work that is already
		// due.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		assertEquals(0, details.pager.getCurrentItem());
		assertEquals(0, (int) ReflectionHelpers.getField(indicator, "currentPage"));
	}
}
