/*
 * Shows or hides the activity's sub-header once scrolling stops. onScroll records the first
 * visible position and the visible count, and onScrollStateChanged acts on them only when the list
 * becomes idle.
 */
package com.dordedex.clonebuster.core;

import android.widget.AbsListView;
import android.widget.RelativeLayout;

final class SubHeaderScrollListener implements AbsListView.OnScrollListener {
	
	private final CoreActivity activity;
	int firstVisible;
	int visibleCount;
	
	SubHeaderScrollListener(CoreActivity activity) {
		
		this.activity = activity;
	}
	
	/**
	 * On scroll action of the listview to show-hide the sub-header
	 */
	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		
		// The values are only stored here, so the header changes once per scroll rather than on
		// every scroll event.
		firstVisible = firstVisibleItem;
		visibleCount = visibleItemCount;
	}

	/**
	 * On Scroll state changed
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		/**
		 * Only perform this action when final scroll position reached
		 */
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE  && visibleCount > 0) {
			
			RelativeLayout subHeader = (RelativeLayout) activity.findViewById(IdResources.sub_header);
			
			// Hides the header when the list is past the first item and the header still has
			// height, and shows it again at the top when it is collapsed. The height checks stop a
			// call from repeating work; for example, idling at position 3 with a 0-height header
			// does nothing.
			if (firstVisible > 0 && subHeader.getHeight() > 0) {
				
				activity.hideSubHeader(subHeader);
				
			} else if (firstVisible == 0 && subHeader.getHeight() == 0)  {
				
				activity.showSubHeader(subHeader);
			}
		}
	}
}
