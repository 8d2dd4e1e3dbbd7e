/*
 * When the dialog button is clicked, builds a plain-text send intent from the dialog's EditText
 * and opens a chooser through the owning SharePreferenceClickListener's owner. The subject joins
 * the app_name, Share_Andoird and Share_Application strings.
 */
package com.calvetec.battery;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.greenbooster.battery.R;

class ShareClickListener implements DialogInterface.OnClickListener {

	/**
	 * Supplies owner, the context used both to look up strings and to start the chooser.
	 */
	private final SharePreferenceClickListener shareListener;
	private final EditText text;

	ShareClickListener(SharePreferenceClickListener shareListener,
			EditText edit_text) {

		this.shareListener = shareListener;
		this.text = edit_text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is read at click time, so the message is whatever the user typed last.
		final String message = text.getText().toString();

		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");

		// set the recipient
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// set the subject
		emailIntent.putExtra(
				android.content.Intent.EXTRA_SUBJECT,
				" "
						+ shareListener.owner
								.getString(R.string.app_name)
						+ " "
						+ shareListener.owner
								.getString(R.string.Share_Andoird)
						+ shareListener.owner
								.getString(R.string.Share_Application));
		// set the content of the message
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);

		// If no activity can handle the chooser, the exception is dropped and the click does
		// nothing further.
		try {
			// start the chooser
			shareListener.owner
					.startActivity(Intent.createChooser(emailIntent,
							"Send Message..."));

		} catch (ActivityNotFoundException ex) {
		}
	}
}
