/*
 * On the positive button, builds a plain-text share message and opens a chooser for it. The
 * message holds the promotion text with the activity's deleted count, followed by the store link.
 * Other buttons do nothing.
 */
package com.dordedex.clonebuster.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

final class ShareDialogListener implements DialogInterface.OnClickListener {

	private final CoreActivity activity;
	
	ShareDialogListener(CoreActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		switch (which) {
			
			case DialogInterface.BUTTON_POSITIVE:
	        {
	    		try {

	    			Intent sendIntent = new Intent(Intent.ACTION_SEND);
	    			sendIntent.setType("text/plain");
	    			sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringRes.app_name));
	    			StringBuilder sb = new StringBuilder();
	    			sb.append("\n");
	    			// deletedCount fills the format argument of promote_text.
	    			sb.append(activity.getString(StringRes.promote_text, activity.deletedCount));
	    			sb.append("\n\n");
	    			// The store URL and the package name are appended with nothing between them,
	    			// so together they form one link.
	    			sb.append(activity.getString(StringRes.play_market_url));
	    			sb.append(activity.getString(StringRes.package_name_free));
	    			sb.append("\n\n");
	    			sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
	    			// The full message text is also passed as the chooser title.
	    			activity.startActivity(Intent.createChooser(sendIntent, sb.toString()));
	    			
	        	} catch (Exception e) {
					// Any failure is logged, and the dialog simply closes without sharing.
					e.printStackTrace();
					Log.e("CloneBusterError", "Core:deleteCell:onAnimationEnd:onClick");
	        	}
	        }
			break;
		}
	}
}
