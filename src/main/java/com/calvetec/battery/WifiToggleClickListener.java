/*
 * Click handler on the optimize screen that flips Wi-Fi through owner.wifiManager based on whether
 * it is currently enabled.
 */
package com.calvetec.battery;

import android.view.View;

import com.greenbooster.battery.R;

class WifiToggleClickListener implements View.OnClickListener {
	
	final BT_Optimize_screen owner;
	
	WifiToggleClickListener(BT_Optimize_screen bt_optimize_screen) {
		owner = bt_optimize_screen;
	}

	public void onClick(View view) {
		
		 if (owner.wifiManager.isWifiEnabled()) {

			 owner.wifiManager.setWifiEnabled(false); 
			 // The label shows the requested state as soon as the call returns, without waiting
			 // for Wi-Fi to finish switching.
			 owner.wifiDataButton.setText(owner.getString(R.string.OFF));
		     
			 } else {
		    	
				
				 owner.wifiManager.setWifiEnabled(true); 
				 owner.wifiDataButton.setText(owner.getString(R.string.ON));
			
			 }

	}
}
