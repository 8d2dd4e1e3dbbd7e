/*
 * Finishes the BT_Setting activity given at construction on any click, whichever view was clicked.
 */
package com.calvetec.battery;

import android.view.View;
import android.view.View.OnClickListener;

class FinishClickListener implements OnClickListener{

	final BT_Setting setting;
	
	FinishClickListener(BT_Setting setting) {
		this.setting = setting;
	}


	@Override
	public void onClick(View v) {
		setting.finish();		
	}
}
