/*
 * Robolectric tests of BT_Task_Killer. setUp registers two packages with fixed size statistics in
 * the shadow package manager and reports them as running processes. The tests open the activity
 * and wait until its loading task sets processAdapter. They then rebuild row views to read labels,
 * sizes and tick icons, drive select-all and single ticks, and kill the ticked apps. Finally they
 * wait for clearCacheTask to finish and check the toast and the reloaded list. The second test
 * swaps in a package manager whose size query throws, to check that loading and reloading still
 * finish.
 */
package com.calvetec.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.battery.model.AppSettings;
import com.greenbooster.battery.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskKillerTest {
	/**
	 * One MB is 1,048,576 bytes.
	 */
	private static final long MB = 1024 * 1024;

	/** A platform whose size query fails. */
	@Implements(className = "android.app.ApplicationPackageManager")
	public static class SizeQueryFailsShadow extends ShadowApplicationPackageManager {
		@Implementation
		protected void getPackageSizeInfoAsUser(String packageName, int userId, Object observer) {
			throw new UnsupportedOperationException("no size query");
		}
	}
	private ShadowActivityManager am;

	/**
	 * The helper installs a package with its label, FLAG_INSTALLED and size stats. It returns a
	 * process entry with only processName set, which is the package name.
	 */
	private static ActivityManager.RunningAppProcessInfo install(String name, String label, long code, long data, long cache) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = name;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = name;
		pi.applicationInfo.nonLocalizedLabel = label;
		pi.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
		PackageStats st = new PackageStats(name);
		st.codeSize = code;
		st.dataSize = data;
		st.cacheSize = cache;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(pi, st);
		ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
		p.processName = name;
		return p;
	}

	@Before
	public void setUp() {
		am = shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
		// Alpha has 2 MB code, 1 MB data and a 1,000,000-byte cache. Beta has 512 KB code, no data
		// and a 500,000-byte cache. The caches total 1,500,000 bytes, the figure the toast check
		// expects.
		am.setProcesses(Arrays.asList(install("com.example.alpha", "Alpha", 2 * MB, MB, 1000000),
				install("com.example.beta", "Beta", 512 * 1024, 0, 500000)));
	}

	/** Idles the main looper until the loading task has shown its list. */
	private static void waitForList(BT_Task_Killer a, boolean reload) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// With reload false the loop waits for processAdapter to appear; with reload true it waits
		// for clearCacheTask to finish. Either way it stops after 10 s and leaves the failure to
		// the assertions.
		while ((reload ? a.clearCacheTask.getStatus() != android.os.AsyncTask.Status.FINISHED : a.processAdapter == null)
				&& System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// A last idle runs any work the task posted as it finished.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View row(BT_Task_Killer a, int i) {
		// Passing a null convertView builds a fresh row from the adapter's current data. After
		// clicks, tests call this again to see the new state.
		return a.processAdapter.getView(i, null, a.findViewById(R.id.lstdata));
	}

	private static int tick(View row) {
		// The check reads the drawable resource the tick icon was loaded from.
		return shadowOf(((ImageView) row.findViewById(R.id.imgIcon_checkbox)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsSelectsKillsAndReportsReleasedCache() throws Exception {
		BT_Task_Killer a = Robolectric.buildActivity(BT_Task_Killer.class).setup().get();
		waitForList(a, false);
		assertNotNull("list not loaded", a.processAdapter);
		assertEquals(2, a.processAdapter.getCount());
		View r0 = row(a, 0), r1 = row(a, 1);
		assertEquals("Alpha", ((TextView) r0.findViewById(R.id.row_txtAppName)).getText().toString());
		// "3 MB" is Alpha's 2 MB code plus 1 MB data, and "512 KB" is Beta's code alone.
		assertEquals("3 MB", ((TextView) r0.findViewById(R.id.row_txtCodeSize)).getText().toString());
		assertEquals("512 KB", ((TextView) r1.findViewById(R.id.row_txtCodeSize)).getText().toString());
		assertEquals(R.drawable.tick_on, tick(r0));
		assertEquals(R.drawable.tick_on, tick(r1));

		// The first click unticks every row and the second ticks them all again.
		a.selectAllIcon.performClick();
		assertEquals(R.drawable.tick_off, tick(row(a, 0)));
		assertEquals(R.drawable.tick_off, tick(row(a, 1)));
		a.selectAllIcon.performClick();
		assertEquals(R.drawable.tick_on, tick(row(a, 0)));

		// untick Beta: only Alpha is killed
		r1.findViewById(R.id.llitem_task).performClick();
		assertEquals(R.drawable.tick_off, tick(r1));
		a.findViewById(R.id.txtKill_Selected).performClick();
		// getBackgroundPackage records the last package passed to killBackgroundProcesses.
		assertEquals("com.example.alpha", am.getBackgroundPackage());
		waitForList(a, true);
		// The toast reports 1,500,000 bytes, the cache of both apps, even though Beta was
		// unticked.
		assertEquals(AppSettings.formatSize(1500000, true) + " " + a.getString(R.string.Cache) + " "
				+ a.getString(R.string.released), ShadowToast.getTextOfLatestToast());
		assertEquals("1.5 MB", AppSettings.formatSize(a.cacheSize, true));
		assertEquals(2, a.processAdapter.getCount());
		// After the reload, Beta's item is selected again.
		assertTrue(a.processItems.get(1).isSelected());
	}

	@Test
	@Config(shadows = SizeQueryFailsShadow.class)
	public void failedSizeQueriesStillListAndReload() throws Exception {
		BT_Task_Killer a = Robolectric.buildActivity(BT_Task_Killer.class).setup().get();
		waitForList(a, false);
		assertNotNull("list not loaded", a.processAdapter);
		assertEquals(2, a.processAdapter.getCount());
		// With every size query failing, rows still appear and show "0 KB".
		assertEquals("0 KB", ((TextView) row(a, 1).findViewById(R.id.row_txtCodeSize)).getText().toString());
		a.findViewById(R.id.txtKill_Selected).performClick();
		waitForList(a, true);
		assertEquals(android.os.AsyncTask.Status.FINISHED, a.clearCacheTask.getStatus());
	}
}
