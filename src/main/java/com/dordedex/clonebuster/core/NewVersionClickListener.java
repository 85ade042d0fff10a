/*
 * Handles the new-version dialog: the positive button starts the scan service, reaching the
 * activity through the FirstRunClickListener that created this listener.
 */
package com.dordedex.clonebuster.core;

import android.content.DialogInterface;

final class NewVersionClickListener implements DialogInterface.OnClickListener {
	
	private final FirstRunClickListener parent;
	
	NewVersionClickListener(FirstRunClickListener parent) {
		
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		switch (which) {
		
			case DialogInterface.BUTTON_POSITIVE:
				// The cast selects the Float overload of startScanService for the null argument.
				parent.activity.startScanService((Float) null);
			break;
		}
	}
}
