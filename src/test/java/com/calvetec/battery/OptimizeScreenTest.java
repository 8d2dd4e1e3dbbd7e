/*
 * Runs the optimize screen's scan against a faked process list and checks what the screen shows
 * and does afterwards. The scan runs on threads of its own, so every test waits until both
 * progress counters pass 100 before it asserts. The tests then use the brightness and timeout
 * dialogs to write system settings, close the screen with cancel, and kill the scanned apps in the
 * background with Optimize now. One test swaps in a package manager shadow whose size answers
 * arrive late and off the main thread.
 */
package com.calvetec.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.greenbooster.battery.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@RunWith(RobolectricTestRunner.class)
public class OptimizeScreenTest {
	private final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();

	/** Answers a size query a moment later from a thread of its own, as the system does. */
	@Implements(className = "android.app.ApplicationPackageManager")
	public static class SizeFromOwnThreadShadow extends ShadowApplicationPackageManager {
		@Implementation
		protected void getPackageSizeInfoAsUser(String packageName, int userId, Object observer) {
			// Reports a code size of 4096 on a new thread after 50 ms, so the screen gets a
			// callback that is neither immediate nor on the main looper; a failure there surfaces
			// as an AssertionError on that thread.
			PackageStats stats = new PackageStats(packageName);
			stats.codeSize = 4096;
			new Thread(() -> {
				try {
					Thread.sleep(50);
					((IPackageStatsObserver) observer).onGetStatsCompleted(stats, true);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}).start();
		}
	}

	@Before
	public void setUp() {
		// one running process that is not installed: the scan looks it up and skips it
		ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
		p.processName = "com.example.gone";
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(p));
		// Brightness 200 and a 30-minute timeout fix which icons the scan should show.
		Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 200);
		Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 1800000);
	}

	/** Idles the main looper until both progress threads have ended (about 4.6 s). */
	private static void waitForScan(BT_Optimize_screen a) throws InterruptedException {
		// The 15 s deadline keeps a stuck scan from hanging the run; the assertion at the end then
		// fails the test.
		long end = System.currentTimeMillis() + 15000;
		while ((a.progressValue <= 100 || a.optimizeLevel <= 100) && System.currentTimeMillis() < end) {
			// Idling on each pass delivers what the scan threads post to the main looper, and the
			// sleep gives those threads time to run.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A last pause and idle deliver anything posted just as the counters passed 100.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.progressValue > 100 && a.optimizeLevel > 100);
	}

	private static int resId(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void scanShowsDeviceStateAndDialogsWriteSettings() throws Exception {
		BT_Optimize_screen a = Robolectric.buildActivity(BT_Optimize_screen.class).setup().get();
		// Switched off before the scan finishes so that the Wi-Fi row reads OFF.
		a.wifiManager.setWifiEnabled(false);
		waitForScan(a);
		for (int id : new int[] {R.id.llwifi_data, R.id.llbluetooth_data, R.id.llscreen_brightness,
				R.id.llscreen_timeout, R.id.llsilent_mode})
			assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		assertEquals("OFF", a.wifiDataButton.getText().toString());
		assertEquals(R.drawable.brightness_5_36, resId(a.screenBrightnessButton));
		assertEquals(R.drawable.timeout_30m_36, resId(a.screenTimeoutButton));

		a.screenBrightnessButton.performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The third brightness choice writes 127 and shows the matching icon.
		shadowOf(d).clickOnItem(2);
		assertEquals(127, Settings.System.getInt(cr, "screen_brightness"));
		assertEquals(R.drawable.brightness_3_36, resId(a.screenBrightnessButton));

		// The timeout is changed to 15 s outside the screen, and the sixth choice then writes 30
		// minutes back.
		Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 15000);
		a.screenTimeoutButton.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		assertEquals(1800000, Settings.System.getInt(cr, "screen_off_timeout"));
		assertEquals(R.drawable.timeout_30m_36, resId(a.screenTimeoutButton));
	}

	@Test
	public void cancelClosesScreen() throws Exception {
		BT_Optimize_screen a = Robolectric.buildActivity(BT_Optimize_screen.class).setup().get();
		assertEquals(a.getString(R.string.Cancel), a.cancelButton.getText().toString());
		a.cancelButton.performClick();
		assertTrue(a.isFinishing());
		// Waits even after closing, so the scan threads end inside this test and not during the
		// next one.
		waitForScan(a);
	}

	@Test
	@Config(shadows = SizeFromOwnThreadShadow.class)
	public void optimizeNowClosesTheScannedApps() throws Exception {
		ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
		p.processName = "com.example.app";
		PackageInfo info = new PackageInfo();
		info.packageName = p.processName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = p.processName;
		info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		// An installed, running package with an icon, so the scan lists it; it replaces the
		// process list from setup.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(p.processName, new ColorDrawable());
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(p));

		BT_Optimize_screen a = Robolectric.buildActivity(BT_Optimize_screen.class).setup().get();
		waitForScan(a);
		// One scanned app, and the button now offers to optimize.
		assertEquals(1, a.gridView.getAdapter().getCount());
		assertEquals(a.getString(R.string.optimize_now), a.cancelButton.getText().toString());

		a.cancelButton.performClick();
		// Tapping the button animates the app's cell.
		assertNotNull(a.rowAdapter.getView(0, null, a.gridView).getAnimation());
		// Polls for up to about 5 s until the kill happens, idling so that posted steps run.
		for (int i = 0; i < 100 && !"com.example.app".equals(shadowOf(am).getBackgroundPackage()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("com.example.app", shadowOf(am).getBackgroundPackage());
		assertEquals(a.getString(R.string.Finish), a.cancelButton.getText().toString());
		// The status counts one app killed, and the button becomes Finish.
		assertEquals("1 " + a.getString(R.string.power_and_memory_killed), a.powerConsumptionText.getText().toString());
	}
}
