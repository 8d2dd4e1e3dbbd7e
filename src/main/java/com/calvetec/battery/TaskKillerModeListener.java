/*
 * Switches from BT_Task_Killer to BT_Mode_Setting_List. It starts that activity, finishes the
 * current one and passes 0, 0 to overridePendingTransition so no transition animation plays.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class TaskKillerModeListener implements OnClickListener{

	final BT_Task_Killer taskKiller;
	
	TaskKillerModeListener(BT_Task_Killer taskKiller) {
		this.taskKiller = taskKiller;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(taskKiller,	BT_Mode_Setting_List.class);
		taskKiller.startActivity(intent);
		taskKiller.finish();
		taskKiller.overridePendingTransition(0, 0);
	}
}
