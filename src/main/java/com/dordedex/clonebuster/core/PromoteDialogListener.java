/*
 * Handles the promote dialog: yes logs an event and opens the share-app dialog, no only logs, and
 * other buttons do nothing.
 */
package com.dordedex.clonebuster.core;

import android.content.DialogInterface;

final class PromoteDialogListener implements DialogInterface.OnClickListener {

	/**
	 * Parent activity
	 */
	private final CoreActivity activity;
	
	PromoteDialogListener(CoreActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		switch (which) {
		
			case DialogInterface.BUTTON_POSITIVE:
				
				// Event values of 1 and 0 mark yes and no, as in the delete-all dialog.
				activity.trackEvent("Button", "Tap", "Promote dialog yes click", new Long(1));
				activity.createShareAppDialog(null);
			break;
				
			case DialogInterface.BUTTON_NEGATIVE:
	
				activity.trackEvent("Button", "Tap", "Promote dialog no click", new Long(0));
				
			break;
		}
	}
}
