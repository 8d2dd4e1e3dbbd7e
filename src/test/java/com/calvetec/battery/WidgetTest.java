/*
 * Robolectric tests of the battery widget. ProviderUpdateShadow routes provider-wide updates to
 * the ids of widgets made with createWidget, so getViewFor shows what widget_Battery_Service drew.
 * The first test sends sticky battery broadcasts and reads the level text, the charge icon and the
 * fill width. The second checks that update broadcasts start the service and that only the
 * disabled broadcast stops it.
 */
package com.calvetec.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.greenbooster.battery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.ProviderUpdateShadow.class)
public class WidgetTest {
	/** Robolectric's shadow drops updateAppWidget(ComponentName, ...); send it to the provider's ids. */
	@Implements(AppWidgetManager.class)
	public static class ProviderUpdateShadow extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// getAppWidgetIds lists the widgets created for this provider; the int[] overload then
			// applies the views to each of them.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Test
	public void chargingUpdateShowsLevelAndIcon() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(WidgetBatteryProvider.class, R.layout.widget_battery_layout);
		// The service is created and started by hand with flags 0 and start id 1, so the broadcast
		// below reaches it.
		Robolectric.buildService(widget_Battery_Service.class).create().startCommand(0, 1);
		Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// Status 2 is BatteryManager's charging value; status 3, sent later, is discharging.
		i.putExtra("level", 45).putExtra("scale", 100).putExtra("status", 2);
		app.sendStickyBroadcast(i);
		shadowOf(Looper.getMainLooper()).idle();

		// FLAG_NO_CREATE only looks up a pending intent already made with request code 2 for
		// MainActivity. If no update had made one, open would be null and the last check would
		// throw.
		PendingIntent open = PendingIntent.getActivity(app, 2, new Intent(app, MainActivity.class),
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		View widget = widgets.getViewFor(id);
		assertEquals("45%", ((TextView) widget.findViewById(R.id.txtbattery_text)).getText().toString());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.imgcharge_zigzag).getVisibility());
		// Widths are zero until the widget is measured and laid out, so it gets a fixed 220 × 80
		// size first.
		widget.measure(View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
		widget.layout(0, 0, 220, 80);
		View fill = widget.findViewById(R.id.imgfill);
		// The fill width is taken as a percentage of its parent's width, with integer division,
		// and must be within 2 of 45. For example, 90 px of 200 px gives 45.
		assertEquals(45, 100 * fill.getWidth() / ((View) fill.getParent()).getWidth(), 2);

		// putExtra changes i itself, so the second broadcast keeps level 45 and changes only the
		// status.
		app.sendStickyBroadcast(i.putExtra("status", 3));
		shadowOf(Looper.getMainLooper()).idle();
		widget = widgets.getViewFor(id);
		assertEquals(View.INVISIBLE, widget.findViewById(R.id.imgcharge_zigzag).getVisibility());
		// the next update keeps the text's immutable launch intent
		assertFalse(shadowOf(open).isCanceled());
	}

	@Test
	public void serviceRunsUntilTheLastWidgetGoes() {
		Application app = RuntimeEnvironment.getApplication();
		Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WidgetBatteryProvider.class);
		// Each of the two update broadcasts starts the service and stops none, so a repeat update
		// does not restart or end it.
		for (int k = 0; k < 2; k++) {
			app.sendBroadcast(update);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(widget_Battery_Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
			assertNull(shadowOf(app).getNextStoppedService());
		}
		// Only the disabled broadcast, which the platform sends when the last widget is removed,
		// stops the service.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, WidgetBatteryProvider.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(widget_Battery_Service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
