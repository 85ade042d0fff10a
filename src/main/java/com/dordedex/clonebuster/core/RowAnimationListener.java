/*
 * Listens to a row's delete animation. While the animation runs, the row is marked as having
 * transient state so the list does not recycle it; if a list container is found two parents up,
 * the container is marked instead. When the animation ends, the group is removed from the adapter
 * and the activity is told to show either the empty state or the remaining groups.
 */
package com.dordedex.clonebuster.core;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;

final class RowAnimationListener implements Animation.AnimationListener {

	/**
	 * Click listener to perform actions
	 */
	private final RowDeleteClickListener clickListener;
	
	RowAnimationListener(RowDeleteClickListener clickListener) {
		
		this.clickListener = clickListener;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		
		// setHasTransientState exists only from Jelly Bean on, so older versions skip marking and
		// go straight to the removal.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			
			View rowContainer = findRowContainer();
			if (rowContainer != null) {
				
				rowContainer.setHasTransientState(false);
			} else {
				clickListener.rowView.setHasTransientState(false);
			}
		}
		clickListener.adapter.remove(clickListener.index);
		clickListener.adapter.notifyDataSetChanged();
		
		// A count of zero after the removal means the last group is gone, so the empty state
		// replaces the results.
		if (clickListener.adapter.getCount() <= 0) {
			
			clickListener.adapter.activity.showNoDuplicates();
		} else {
			clickListener.adapter.activity.updateResultsView(clickListener.adapter.getAllItems());
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			
			View rowContainer = findRowContainer();
			if (rowContainer != null) {
				
				rowContainer.setHasTransientState(true);
			} else {
				clickListener.rowView.setHasTransientState(true);
			}
		}
	}

	/**
	 * Find row container
	 */
	private View findRowContainer() {
		
		try {
			
			// Any failure, such as a missing parent, returns null, and the caller then marks the
			// row view itself.
			return (View) clickListener.rowView.getParent().getParent();
		} catch (Exception ignore) {
			
			return null;
		}
	}
}
