/*
 * Draws the battery home-screen widget and keeps a widget service running while any instance
 * exists. On update it pushes one layout, with a solid fill bitmap and a tap target that opens the
 * main screen, to every instance of this provider. The service is started or stopped on every
 * broadcast before the base class dispatches the callbacks.
 */
package com.calvetec.battery;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.greenbooster.battery.R;

public class WidgetBatteryProvider extends AppWidgetProvider {
	RemoteViews views;
	private boolean disabled = false;
	private Intent serviceIntent = null;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		views = new RemoteViews(context.getPackageName(),
				R.layout.widget_battery_layout);
		// A 112×60 ARGB_8888 bitmap filled with the widget colour is sent as the fill image.
		Bitmap dst = Bitmap.createBitmap(112, 60, Bitmap.Config.ARGB_8888);
		dst.eraseColor(context.getResources().getColor(R.color.widgetcolor));
		views.setImageViewBitmap(R.id.imgfill, dst);
		views.setOnClickPendingIntent(R.id.txtbattery_text,
				createLaunchIntent(context));
		updateWidget(context, views);

	}

	public static PendingIntent createLaunchIntent(Context context) {
		Intent i = new Intent(context, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its extras,
		// and FLAG_IMMUTABLE stops the holder from changing the intent.
		return PendingIntent.getActivity(context, 2, i,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static void updateWidget(Context context, RemoteViews updateViews) {
		final ComponentName wc = new ComponentName(context,
				WidgetBatteryProvider.class);
		final AppWidgetManager ma = AppWidgetManager.getInstance(context);
		// Updating by ComponentName applies the same views to every instance of this provider.
		ma.updateAppWidget(wc, updateViews);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs for every broadcast, before super dispatches to onUpdate, onEnabled or onDisabled.
		// The service runs until the last widget is removed.
		serviceIntent = new Intent(context, widget_Battery_Service.class);
		disabled = AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction());
		if (disabled) {
			context.stopService(serviceIntent);
		} else {
			context.startService(serviceIntent);
		}

		super.onReceive(context, intent);
	}

	@Override
	public void onEnabled(Context context) {
		// When reached through onReceive, the field is already set there, so this branch is
		// skipped and the service has already been started.
		if (serviceIntent == null) {
			serviceIntent = new Intent(context, widget_Battery_Service.class);
			context.startService(serviceIntent);
		}
		super.onEnabled(context);

	}

	@Override
	public void onDisabled(Context context) {
		// When reached through onReceive, the service was already stopped there; this stops it
		// again and clears the field.
		if (serviceIntent != null) {
			context.stopService(serviceIntent);
			serviceIntent = null;
		}
		super.onDisabled(context);

	}

}
