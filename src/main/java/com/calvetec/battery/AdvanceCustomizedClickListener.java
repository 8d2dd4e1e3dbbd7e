/*
 * Click handler on the mode list that opens BT_Advance_Customized_Mode with the "Mode" extra set
 * to "Advance_Customized_Mode", using request code 0 so the list receives the result.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class AdvanceCustomizedClickListener implements View.OnClickListener {
	
	final BT_Mode_Setting_List owner;
	
	AdvanceCustomizedClickListener(BT_Mode_Setting_List bt_mode_setting_list) {
		owner = bt_mode_setting_list;
	}

	public void onClick(View view) {
		Intent intent = new Intent(owner, BT_Advance_Customized_Mode.class);
		intent.putExtra("Mode", "Advance_Customized_Mode");
		owner.startActivityForResult(intent, 0);
	}
}
