/*
 * Click handler on the mode list that opens BT_Super_Power_Saving_Mode with the "Mode" extra set
 * to "Super_Power_Saving_Mode" and request code 0.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class SuperPowerSavingClickListener implements View.OnClickListener {
	
	final BT_Mode_Setting_List owner;
	
	SuperPowerSavingClickListener(BT_Mode_Setting_List bt_mode_setting_list) {
		owner = bt_mode_setting_list;
	}

	public void onClick(View view) {
		Intent intent = new Intent(owner, BT_Super_Power_Saving_Mode.class);
		intent.putExtra("Mode", "Super_Power_Saving_Mode");
		owner.startActivityForResult(intent, 0);
	}
}
