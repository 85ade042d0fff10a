/*
 * Adapts clone groups for an expandable list, where each item is a list of string pairs whose
 * second element is an image path. getRowView builds the collapsed row: it shows the first image
 * and a count of the extra copies, and wires the delete button to a RowDeleteClickListener that
 * carries the row position. getDetailView lists each image of the group that exists, is writable
 * and passes a SecurityManager delete check. Both methods read items through the base adapter's
 * getItem, and one shared ImageLoader draws every thumbnail.
 */
package com.dordedex.clonebuster.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Each item is a clone group: a list of pairs whose second is an image file path.
 */
final class ClonesAdapter extends ExpandableListItemAdapter {
    
	/**
	 * Layout inflater for rows
	 */
	private LayoutInflater inflater = null;
	
	/**
	 * Reference to parent class for callbacks, etc.
	 */
	protected final CoreActivity activity;
	
	/**
	 * Image loader
	 */
	private ImageLoader imageLoader; 
	
	/**
	 * Hands the card layout and the header and content view ids to the expandable base adapter;
	 * RowDeleteClickListener and RowAnimationListener reach the activity through this adapter.
	 */
	ClonesAdapter(CoreActivity activity, Context context, ArrayList<Object> objects) {
		super(context, LayoutRes.expandable_list_row, IdResources.expandable_list_item_header, IdResources.activity_expandablelistitem_card_content, objects);

		this.activity = activity;
	
        // Fetched once here so that getRowView can inflate rows without asking the context again.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Init images
    	this.imageLoader =new ImageLoader();
	}
	
	
	
	/**
	 * Get a copy of all items
	 */
	public final ArrayList<Object> getAllItems() {
		
		// A new list is built on each call; RowAnimationListener passes it to updateResultsView
		// after a group is removed.
		ArrayList<Object> items = new ArrayList<Object>();
		for (int i = 0; i < this.getCount(); i++) {
			items.add(this.getItem(i));
		}
		
		return items;
	}



	/**
	 * Get row view
	 */
	@Override
	public final View getRowView(final int i, View rowView, final ViewGroup parent) {
	    
		/**
		 * If row is new, create and fill holder
		 */
		if (rowView == null) {
	    	
	    	// A fresh row has its child views looked up once and cached in the holder tag, so
	    	// recycled rows skip findViewById.
	    	rowView = inflater.inflate(LayoutRes.list_row, parent, false);
	    	RowViewHolder holder = new RowViewHolder();
	    	holder.titleView = (TextView) rowView.findViewById(IdResources.title);
	    	holder.imageView = (ImageView) rowView.findViewById(IdResources.list_image);
	    	holder.submitButton = (ImageButton) rowView.findViewById(IdResources.submit);
	    	holder.stale = false;
	    	rowView.setTag(holder);
	    }
		
		/**
		 * If not, check for bad bindings
		 */
	    else {
	    	
	    	// A recycled row is reused unless its holder is flagged stale, in which case a new row
	    	// is inflated and the recycled view is dropped.
	    	RowViewHolder holder = (RowViewHolder) rowView.getTag();
	    	
	    	if (holder != null && holder.stale) {
		    	rowView = inflater.inflate(LayoutRes.list_row, parent, false);
		    	holder = new RowViewHolder();
		    	holder.titleView = (TextView) rowView.findViewById(IdResources.title);
		    	holder.imageView = (ImageView) rowView.findViewById(IdResources.list_image);
		    	holder.submitButton = (ImageButton) rowView.findViewById(IdResources.submit);
		    	holder.stale = false;
		    	rowView.setTag(holder);
	    	}
	    }

        // Fill row
	    @SuppressWarnings("unchecked")
		final ArrayList<Pair<String, String>> item = (ArrayList<Pair<String, String>>) this.getItem(i);
		if (item != null) {
	        
			if (item.size() > 1) {
				
				RowViewHolder holder = (RowViewHolder) rowView.getTag();
				// The title counts only the copies beyond the first; for example, a group of 3
				// paths shows "x2" with the first path's image.
				holder.titleView.setText("x" + String.valueOf(item.size() - 1));
				imageLoader.displayImage(item.get(0).second, holder.imageView);
			}
		}
		
		// A new listener is set on every bind so that a recycled row's button refers to its
		// current position; both position and index receive i.
		RowViewHolder holder = (RowViewHolder) rowView.getTag();
		holder.submitButton.setOnClickListener(new RowDeleteClickListener(this, rowView, i, i));
		
		return rowView;
	}
	
	/**
	 * Get detail view
	 */
	@Override
	public final View getDetailView(int index, View view) {
	    
		LinearLayout rootView;

		// A recycled detail view is cleared of its old images before it is refilled, so images do
		// not pile up.
		if (view == null) {
	    
			rootView = new LinearLayout(context);
		} else {
			
			rootView = (LinearLayout) view;
			rootView.removeAllViews();
		}

        // Fill row detail
		@SuppressWarnings("unchecked")
		final ArrayList<Pair<String, String>> item = (ArrayList<Pair<String, String>>) this.getItem(index);
		// A path is shown only if the file exists, is writable and passes the delete check; an
		// exception from the check skips just that image.
		for (Pair<String, String> pair : item) {
			
			File tmpFile = new File(pair.second);
	        
			if (tmpFile.exists()) {
				if (tmpFile.canWrite()) {
					
					SecurityManager sm = new SecurityManager();
					try {
						
						sm.checkDelete(pair.second);
						
						ImageView imageView = new ImageView(context);
						LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// The right margin of 10 pixels separates the thumbnails laid out in the
						// row.
						llp.setMargins(0, 0, 10, 0);
						imageView.setLayoutParams(llp);
						imageLoader.displayImage(pair.second, imageView);
						rootView.addView(imageView);
						
					} catch (Exception ignore) {}
				}
			}
        }
        
        return rootView;
    }
}
