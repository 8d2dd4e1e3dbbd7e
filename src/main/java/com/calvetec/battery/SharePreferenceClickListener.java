/*
 * Preference click handler on AboutUS that opens a dialog with an editable share message. The
 * dialog can be closed only through its Send or Cancel button.
 */
package com.calvetec.battery;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.greenbooster.battery.R;

class SharePreferenceClickListener implements Preference.OnPreferenceClickListener {
	
	final AboutUS owner;
	
	SharePreferenceClickListener(AboutUS aboutus) {
		owner = aboutus;
	}

	public boolean onPreferenceClick(Preference preference) {
		
		 View view = LayoutInflater.from(owner).inflate(R.layout.edit, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(owner);
			builder.setTitle(owner.getString(R.string.app_name));
			builder.setView(view);
	        
			 EditText text = (EditText) view.findViewById(R.id.edtName);
			// The message is the top text, app name, middle text, owner.shareUrl and bottom text,
			// joined with single spaces.
			text.setText(owner.getString(R.string.Share_App_Body_top)+" "+owner.getString(R.string.app_name)+" "
		        		+ owner.getString(R.string.Share_App_Body_middle)+" "+owner.shareUrl+" "
		        		+ owner.getString(R.string.Share_App_Body_bottom));
			// ShareClickListener is given the EditText itself rather than the composed string.
			builder.setCancelable(false)
			.setPositiveButton(owner.getString(R.string.Send), new ShareClickListener(this,text))
			.setNegativeButton(owner.getString(R.string.Cancel),
					new DialogCancelListener(this));
			builder.create().show();
		
		// Returning false leaves the click unconsumed, so the preference's default handling still
		// runs.
		return false;
	}
}
