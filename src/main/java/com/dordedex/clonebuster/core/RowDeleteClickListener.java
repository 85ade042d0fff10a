/*
 * Handles a row's delete button. If the activity confirms deletion for the position, it logs the
 * tap and plays the activity's shared fade animation on the row; RowAnimationListener then removes
 * the group at index when the animation ends.
 */
package com.dordedex.clonebuster.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

final class RowDeleteClickListener implements View.OnClickListener {

	/**
	 * Parent adapter (to update the array an notify data set changed)
	 */
	final ClonesAdapter adapter;
	
	/**
	 * Clicked row
	 */
	final View rowView;
	
	/**
	 * Clicked position
	 */
	final int position;
	
	/**
	 * Clicked array index
	 */
	final int index;
	
	RowDeleteClickListener(ClonesAdapter adapter, View rowView, int position, int index) {
		
		this.adapter = adapter;
		this.rowView = rowView;
		this.position = position;
		this.index = index;
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public final void onClick(View v) {
		
		if (adapter.activity.confirmDelete(position)) {
			
			adapter.activity.trackEvent("Row", "Tap", "Delete button", new Long(1));
			// The fade animation is shared, so its listener is replaced on every click; setting
			// the listener before starting the animation ties the end callback to this row.
			adapter.activity.fadeAnimation.setAnimationListener(new RowAnimationListener(this));
			rowView.startAnimation(adapter.activity.fadeAnimation);
		}
	}
}
