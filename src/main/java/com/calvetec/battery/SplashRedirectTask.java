/*
 * When run, cancels the splash timer if there is one, so no further runs happen, then opens
 * MainActivity and closes the splash activity.
 */
package com.calvetec.battery;

import android.content.Intent;

import java.util.TimerTask;

class SplashRedirectTask extends TimerTask {

	final BT_SplashScreen splashScreen;
	
	SplashRedirectTask(BT_SplashScreen splashScreen) {
		this.splashScreen = splashScreen;
	}

	@Override
	public void run() {
		if (splashScreen.timer != null) {
			splashScreen.timer.cancel(); // cancel the timer
		}
		Intent mainIntent = new Intent(splashScreen, MainActivity.class);
		splashScreen.startActivity(mainIntent);
		splashScreen.finish(); // close the splash screen
	}

}
