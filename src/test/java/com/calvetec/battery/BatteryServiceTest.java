/*
 * Robolectric tests of BatteryService. They send sticky battery broadcasts and let the main looper
 * deliver them. Then they check the status notification, the level returned over the binder and
 * the start-on-charging behaviour. reset clears the service's static charging flags so each test
 * begins from a not-charging history.
 */
package com.calvetec.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;

import com.greenbooster.battery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private NotificationManager notifications;

	@Before
	public void reset() {
		// Static fields survive between tests in one process, so they are cleared before each
		// test.
		BatteryService.wasNotCharging = false;
		BatteryService.startPending = false;
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void battery(int status) {
		Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// Status 2 is charging and 3 is discharging in BatteryManager, and only charging reports
		// plugged 1, which is AC. Level 45 of scale 100 is the 45% the checks look for.
		i.putExtra("level", 45).putExtra("scale", 100).putExtra("status", status).putExtra("plugged", status == 2 ? 1 : 0);
		app.sendStickyBroadcast(i);
		// Idling the main looper runs the registered receiver, so the service has handled the
		// broadcast when this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void notificationShowsPercentAndModeAndLevelIsBound() throws Exception {
		// Mode 1 with modeflag true is shown as super power saving, On.
		prefs.edit().putInt("mode", 1).putBoolean("modeflag", true).commit();
		BatteryService service = Robolectric.buildService(BatteryService.class).create().get();
		battery(3);
		Notification n = shadowOf(notifications).getNotification(service.notificationId);
		assertTrue(shadowOf(n).getContentTitle().toString().contains("45%"));
		String text = shadowOf(n).getContentText().toString();
		assertTrue(text.contains(app.getString(R.string.Super_Power_Saving_Mode)) && text.contains("On"));

		prefs.edit().putBoolean("modeflag", false).commit();
		battery(3);
		n = shadowOf(notifications).getNotification(service.notificationId);
		assertTrue(shadowOf(n).getContentText().toString().contains("Off"));

		// With the notification setting off, the next broadcast leaves no notification under that
		// id.
		prefs.edit().putBoolean("Battery_Status_Notification", false).commit();
		battery(3);
		assertNull(shadowOf(notifications).getNotification(service.notificationId));

		IBinder binder = service.onBind(new Intent(app, BatteryService.class));
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		// The token and transaction code 1, the first interface method, call the level getter on
		// the raw binder as a remote client would. readException must come before the int in an
		// AIDL reply.
		data.writeInterfaceToken("com.calvetec.battery.IBattery");
		binder.transact(1, data, reply, 0);
		reply.readException();
		assertEquals(45, reply.readInt());
	}

	@Test
	public void chargingStartOpensAppWithSoundOnce() {
		// These preferences turn on opening the app and playing a sound when charging starts.
		prefs.edit().putBoolean("Start_App_on_Charging", true).putBoolean("startflag", true)
				.putBoolean("connecting_plug", false).putBoolean("sound", true).commit();
		// MediaPlayer.create(context, resId) under Robolectric needs media info for its data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ app.getPackageName() + "/" + R.raw.charging_sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
		BatteryService service = Robolectric.buildService(BatteryService.class).create().get();
		battery(3);
		// A discharging broadcast must not open the app.
		assertNull(shadowOf(app).getNextStartedActivity());
		battery(2);
		// The change from discharging to charging opens MainActivity and starts charging_sound.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(service.mediaPlayer.isPlaying());
		assertEquals(R.raw.charging_sound, shadowOf(service.mediaPlayer).getSourceResId());

		// A second charging broadcast is no transition, so no second activity starts.
		battery(2);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
