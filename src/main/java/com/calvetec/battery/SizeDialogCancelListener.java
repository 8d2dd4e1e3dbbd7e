/*
 * A cancel listener holding a LoadProcessesTask; onCancel does nothing, so a cancel has no effect
 * beyond the dialog's own handling.
 */
package com.calvetec.battery;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import com.calvetec.battery.BT_Task_Killer.LoadProcessesTask;

class SizeDialogCancelListener implements  OnCancelListener{

	final LoadProcessesTask owner;
	
	SizeDialogCancelListener(LoadProcessesTask owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
