/*
 * Handles the delete-all confirmation dialog: the positive button logs an event and asks the
 * activity to delete all groups, the negative button only logs, and other buttons do nothing.
 */
package com.dordedex.clonebuster.core;

import android.content.DialogInterface;

final class DeleteAllDialogListener implements DialogInterface.OnClickListener {
	
	/**
	 * Reference to the parent class
	 */
	private final CoreActivity activity;
	
	DeleteAllDialogListener(CoreActivity activity) {

		this.activity = activity;

	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		switch (which) {
        	
    		case DialogInterface.BUTTON_POSITIVE:
    			// An event value of 1 marks a yes and a value of 0 marks a no.
    			activity.trackEvent("Button", "Tap", "Delete all dialog yes", new Long(1));
        		activity.deleteAll();
    		return;
        		
    		case DialogInterface.BUTTON_NEGATIVE:
    			activity.trackEvent("Button", "Tap", "Delete all dialog no", new Long(0));
    		break;
		}
	}
}
