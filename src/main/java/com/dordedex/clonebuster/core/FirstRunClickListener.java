/*
 * Clears the first-run flag whenever its dialog is clicked. It then reuses the same builder to
 * show a non-cancelable new-version dialog, whose OK button starts a scan through
 * NewVersionClickListener.
 */
package com.dordedex.clonebuster.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class FirstRunClickListener implements DialogInterface.OnClickListener {

	final CoreActivity activity;
	final SharedPreferences preferences;
	final AlertDialog.Builder builder;
	
	FirstRunClickListener(CoreActivity activity, SharedPreferences preferences, AlertDialog.Builder builder) {
		
		this.activity = activity;
		this.preferences = preferences;
		this.builder = builder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		boolean firstRun = false;
		// commit writes synchronously, so the flag is stored before the next dialog appears.
		preferences.edit().putBoolean("isFirstRun", firstRun).commit();
		
		builder.setCancelable(false);
		builder.setMessage(StringRes.new_version_dialog)
				.setPositiveButton(StringRes.OK, new NewVersionClickListener(this));
		// The dialog is kept on the activity so that the activity can reach the dialog that is
		// showing.
		activity.dialog = builder.show();
	}
}
