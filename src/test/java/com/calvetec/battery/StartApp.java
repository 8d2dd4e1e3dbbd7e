/*
 * Drives the real start-up path. The manifest's launch intent opens the splash, the activity it
 * starts is captured and built as MainActivity, and one sticky battery broadcast feeds it. Every
 * value read afterwards comes from the views that this broadcast updated, and the screenshot is
 * drawn from the same window after a manual layout.
 */
package com.calvetec.battery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.greenbooster.battery.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does, with Robolectric as the host: the launcher activity, whose timer
 * opens the main screen, then a battery broadcast built from the command line (-Dlevel, -Dscale,
 * -Dstatus, -Dplugged, -Dhealth, -Dtemperature, -Dvoltage, -Dtechnology). It prints what the main
 * screen shows and writes target/main-screen.png. Run it as the README says; the plain test run
 * does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent is resolved from the manifest's launcher entry, so the test starts
		// whichever activity the app declares rather than a hard-coded one.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(BT_SplashScreen.class, launch).setup();
		Intent next = null;
		// The loop waits up to 100 × 100 ms = 10 s, idling the main looper each round so posted
		// work runs. If nothing starts, next stays null and the print below throws a
		// NullPointerException.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(app).getNextStartedActivity();
		}
		System.out.println("splash screen opened: " + next.getComponent().getShortClassName());
		// Robolectric only records activity starts, so MainActivity is built here from the
		// captured intent.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// Integer.getInteger reads the system property, so -Dlevel=15 sends 15. A missing or
		// non-numeric property gives the default of 45.
		battery.putExtra("level", Integer.getInteger("level", 45));
		battery.putExtra("scale", Integer.getInteger("scale", 100));
		battery.putExtra("status", Integer.getInteger("status", 3));
		battery.putExtra("plugged", Integer.getInteger("plugged", 0));
		battery.putExtra("health", Integer.getInteger("health", 2));
		battery.putExtra("temperature", Integer.getInteger("temperature", 300));
		battery.putExtra("voltage", Integer.getInteger("voltage", 4000));
		battery.putExtra("technology", System.getProperty("technology", "Li-ion"));
		battery.putExtra("present", true);
		// A sticky broadcast also reaches receivers registered after it is sent. idle() delivers
		// it on the main looper before the views are read.
		app.sendStickyBroadcast(battery);
		shadowOf(Looper.getMainLooper()).idle();

		CircleProgress circle = (CircleProgress) main.findViewById(R.id.circle_progress);
		// The band is named by comparing the circle's finished colour with the resource colours.
		// Any colour other than red or yellow is reported as blue.
		int color = circle.getFinishedColor();
		String band = color == app.getResources().getColor(R.color.battery_color_red) ? "red"
				: color == app.getResources().getColor(R.color.battery_color_yellow) ? "yellow" : "blue";
		System.out.println("percent: " + text(main, R.id.txtbattery_text));
		System.out.println("time estimate: " + text(main, R.id.txt_last_time));
		System.out.println("circle progress: " + circle.getProgress() + " (" + band + " band)");
		int[] icons = {R.id.imgbtnwifi, R.id.imgbtnbluetooth, R.id.imgbtngps, R.id.imgbtnFlightmode,
				R.id.imgbtnData, R.id.imgbtnSound, R.id.imgbtnTimeout, R.id.imgbtnbrightness};
		for (int id : icons) {
			Drawable icon = ((ImageView) main.findViewById(id)).getDrawable();
			// getCreatedFromResId gives the drawable resource the icon was loaded from, and
			// getResourceEntryName turns it into a name such as "wifi_36".
			String name = app.getResources().getResourceEntryName(shadowOf(icon).getCreatedFromResId());
			// An underscore before 36 counts as on and none as off: "gps_36" prints (on), "gps36"
			// prints (off), and other names print no state.
			String state = name.matches("(wifi|bluetooh|gps|flight|data)_36") ? " (on)"
					: name.matches("(wifi|bluetooh|gps|flight|data)36") ? " (off)" : "";
			System.out.println(app.getResources().getResourceEntryName(id) + ": " + name + state);
		}

		View decor = main.getWindow().getDecorView();
		int width = app.getResources().getDisplayMetrics().widthPixels;
		int height = app.getResources().getDisplayMetrics().heightPixels;
		// The decor is measured exactly at the display size and laid out before drawing. Otherwise
		// its views would keep zero sizes and draw nothing.
		decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, width, height);
		Bitmap screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screenshot));
		// The path is relative to the working directory. If the target folder does not exist,
		// FileOutputStream throws FileNotFoundException.
		File file = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
