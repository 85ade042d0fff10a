/*
 * Dialog click handler that finishes the owning activity with its result when the neutral button
 * is pressed; any other button does nothing.
 */
package com.dordedex.clonebuster.core;

import android.content.DialogInterface;

final class ClearDialogListener implements DialogInterface.OnClickListener {

	private final CoreActivity activity;
	
	ClearDialogListener(CoreActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		switch (which) {
		
		case DialogInterface.BUTTON_NEUTRAL:
			
			activity.finishWithResult();
			
		break;
		}
	}
}
