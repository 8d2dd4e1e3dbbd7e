/*
 * A dialog button listener that cancels the dialog on any button press, whatever the which value,
 * and holds the SharePreferenceClickListener given at construction.
 */
package com.calvetec.battery;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DialogCancelListener implements OnClickListener{

	final SharePreferenceClickListener dialogClickListener;
	
	DialogCancelListener(SharePreferenceClickListener dialogClickListener) {
		this.dialogClickListener = dialogClickListener;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
