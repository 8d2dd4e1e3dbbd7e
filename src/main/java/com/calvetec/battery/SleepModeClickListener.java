/*
 * Click handler on the mode list that opens BT_Sleep_Mode with the "Mode" extra set to
 * "Sleep_Mode" and request code 0.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class SleepModeClickListener implements View.OnClickListener {
	
	final BT_Mode_Setting_List owner;
	
	SleepModeClickListener(BT_Mode_Setting_List bt_mode_setting_list) {
		owner = bt_mode_setting_list;
	}

	public void onClick(View view) {
		Intent intent = new Intent(owner, BT_Sleep_Mode.class);
		intent.putExtra("Mode", "Sleep_Mode");
		owner.startActivityForResult(intent, 0);
	}
}
