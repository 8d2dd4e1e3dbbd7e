/*
 * Checks the settings rows and the about screen's preference actions. Each settings row flips its
 * own preference and tick image, and starts out on when nothing is stored. The about screen's
 * contact, share and rate preferences must start a mail chooser, a share dialog whose edited text
 * is what gets sent, and a market view of this package.
 */
package com.calvetec.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.greenbooster.battery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndAboutTest {

	@Test
	public void eachSettingRowFlipsItsPreferenceAndTick() {
		BT_Setting a = Robolectric.buildActivity(BT_Setting.class).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		int[][] rows = {{R.id.llStart_App_on_Charging, R.id.imgStart_App_on_Charging},
				{R.id.llBattery_Status_Notification, R.id.imgBattery_Status_Notification},
				{R.id.llCharging_sound, R.id.imgCharging_sound}};
		// The third row stores under the key sound, not under a name matching its row.
		String[] keys = {"Start_App_on_Charging", "Battery_Status_Notification", "sound"};
		for (int i = 0; i < 3; i++) {
			ImageView tick = a.findViewById(rows[i][1]);
			// nothing stored yet: every option shows on, and the first tap turns it off
			assertEquals(keys[i], R.drawable.tick_on, shadowOf(tick.getDrawable()).getCreatedFromResId());
			for (boolean expected : new boolean[] {false, true}) {
				a.findViewById(rows[i][0]).performClick();
				// The default passed is the opposite of the expected value, so a key that the
				// click never wrote fails the check.
				assertEquals(keys[i], expected, prefs.getBoolean(keys[i], !expected));
				assertEquals(keys[i], expected ? R.drawable.tick_on : R.drawable.tick_off,
						shadowOf(tick.getDrawable()).getCreatedFromResId());
			}
		}
	}

	@Test
	public void aboutContactShareAndRate() {
		AboutUS a = Robolectric.buildActivity(AboutUS.class).setup().get();
		String pkg = a.getPackageName();

		// Contact opens a chooser that wraps a mailto send-to intent.
		click(a, "contactus");
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());

		click(a, "shareapps");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		EditText text = d.findViewById(R.id.edtName);
		String body = text.getText().toString();
		// The dialog field is pre-filled with the share heading, the app name and a store link for
		// this package.
		assertTrue(body, body.startsWith(a.getString(R.string.Share_App_Body_top) + " " + a.getString(R.string.app_name)));
		assertTrue(body, body.contains("https://play.google.com/store/apps/details?id=" + pkg));
		// The sent text must be the field's edited contents, not the pre-filled body.
		text.setText("edited");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles so that the chooser has been started before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("edited", send.getStringExtra(Intent.EXTRA_TEXT));

		click(a, "RateThisapp");
		Intent rate = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate opens this package through the market scheme.
		assertEquals("market://details?id=" + pkg, rate.getDataString());
	}

	/**
	 * Calls the preference's click listener directly instead of going through the preference list;
	 * a key with no preference or no listener throws NullPointerException.
	 */
	private static void click(AboutUS a, String key) {
		Preference p = a.findPreference(key);
		p.getOnPreferenceClickListener().onPreferenceClick(p);
	}
}
