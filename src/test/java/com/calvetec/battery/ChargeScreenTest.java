/*
 * Drives the charge screen the way a user reaches it, from the main screen's charge tab, then
 * feeds it battery broadcasts and checks the fill, the percentage, the stored metrics, the plug
 * icon and the charging-stage markers. Setup builds the main screen, takes the intent its click
 * started, and builds the charge screen from that very intent. Each reading is a sticky broadcast
 * followed by idling the main looper, so the screen has updated before any assertion runs.
 * Teardown cancels any popup timer the screen holds.
 */
package com.calvetec.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.battery.model.AppSettings;
import com.calvetec.battery.model.BatteryMetrics;
import com.calvetec.battery.model.BatteryState;
import com.greenbooster.battery.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChargeScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private BT_Charge charge;

	@Before
	public void openChargeScreen() {
		// Resets the shared battery state so that readings from an earlier test can't reach this
		// test's screens.
		AppSettings.batteryState = new BatteryMetrics();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llCharge).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		// Fails here if the charge tab started anything other than the charge screen, before later
		// lookups fail with a less clear error.
		assertEquals(BT_Charge.class.getName(), started.getComponent().getClassName());
		charge = Robolectric.buildActivity(BT_Charge.class, started).setup().get();
	}

	@After
	public void stopPopupTimer() {
		// its real Timer thread would post the dismissal into a later test's main looper
		if (charge.popupTimer != null) {
			charge.popupTimer.cancel();
		}
	}

	/**
	 * Broadcasts one reading at the given level out of 100 and the given plug value, then runs the
	 * main looper so receivers handle it before the caller asserts.
	 */
	private void battery(int level, int plugged) {
		Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// Status follows the plug value: 0 sends 3 (discharging) and any other plug value sends 2
		// (charging); health 2 is good, and temperature 300 is in tenths of a degree.
		i.putExtra("level", level).putExtra("scale", 100).putExtra("plugged", plugged)
				.putExtra("status", plugged == 0 ? 3 : 2).putExtra("health", 2)
				.putExtra("temperature", 300).putExtra("voltage", 4000)
				.putExtra("technology", "Li-ion").putExtra("present", true);
		// Sent as sticky, so a receiver registered after this call still gets the latest reading.
		app.sendStickyBroadcast(i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the drawable resource an image view was created from, so that icons and markers can
	 * be compared by resource id.
	 */
	private int image(int id) {
		return shadowOf(((ImageView) charge.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsPlugAndStageForLevel() {
		battery(30, 1);
		// The fill must cover 30% of the frame, give or take 5 points.
		assertEquals(30, MainScreenTest.fillShare(charge), 5);
		battery(90, 1);
		assertEquals("90%", ((TextView) charge.findViewById(R.id.txtbattery_text)).getText().toString());
		assertEquals(90, MainScreenTest.fillShare(charge), 5);
		// The receiver also copies the reading into the static metrics, so these values must match
		// the extras of the last broadcast.
		BatteryMetrics stored = BatteryState.metrics;
		assertEquals(90, stored.getLevel());
		assertEquals(100, stored.getScale());
		assertEquals(2, stored.getStatus());
		assertEquals(300, stored.getTemperature());
		assertEquals(4000, stored.getVoltage());
		assertEquals(View.VISIBLE, charge.findViewById(R.id.imgchargeicon).getVisibility());
		assertEquals(R.drawable.plug_32, image(R.id.imgchargeicon));
		// At 90% the full-charge marker is filled and the trickle marker is still white.
		assertEquals(R.drawable.circle_32, image(R.id.imgfullcharge_circle));
		assertEquals(R.drawable.circle_32_white, image(R.id.imgtricklecharge_circle));

		// Reaching 100% while plugged fills the trickle marker as well.
		battery(100, 1);
		assertEquals(R.drawable.circle_32, image(R.id.imgtricklecharge_circle));

		// Plug value 0 hides both the plug icon and its label.
		battery(100, 0);
		assertEquals(View.GONE, charge.findViewById(R.id.imgchargeicon).getVisibility());
		assertEquals(View.GONE, charge.findViewById(R.id.txtimgchargeicon).getVisibility());
	}

	@Test
	public void touchingStageShowsItsPopup() {
		battery(50, 1);
		int[] ids = {R.id.imgfastcharge, R.id.imgfullcharge, R.id.imgtricklecharge};
		int[] texts = {R.string.Use_Constant, R.string.Reduce_charge, R.string.Use_Trickle};
		// Each stage is touched in turn, and the popup must switch to that stage's text and stay
		// showing.
		for (int k = 0; k < ids.length; k++) {
			long now = SystemClock.uptimeMillis();
			// A raw down event rather than a click: a single down event at (1,1) is enough to open
			// the stage popup.
			charge.findViewById(ids[k]).dispatchTouchEvent(
					MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
			TextView message = (TextView) charge.popupWindow.getContentView()
					.findViewById(R.id.custom_toast_message);
			assertEquals(charge.getString(texts[k]), message.getText().toString());
			assertEquals(true, charge.popupWindow.isShowing());
		}
	}
}
