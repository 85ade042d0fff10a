/*
 * Caches a list row's child views; a stale holder makes ClonesAdapter inflate a new row.
 */
package com.dordedex.clonebuster.core;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class RowViewHolder {
	
	public TextView titleView;
	public ImageView imageView;
	public ImageButton submitButton;
	public boolean stale;
}
