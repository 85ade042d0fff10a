package com.dordedex.clonebuster.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row shows the view from getRowView in its top container and the view from getDetailView in
 * its bottom container. The bottom container is visible only while the item's id is in openIds.
 */
public abstract class ExpandableListItemAdapter extends com.nhaarman.listviewanimations.ArrayAdapter {

    private int rowLayoutId;
    private int topContainerId;
    private int bottomContainerId;
    private int clickTargetId;
    Context context;
    /**
     * Ids from getItemId of the rows whose detail is shown, oldest first.
     */
    List openIds;
    Map openViews;
    /**
     * Above zero, opening a row while this many are open collapses the oldest one, and openViews
     * is kept up to date. At zero there is no limit.
     */
    int maxOpenItems;

    /**
     * For best results the row layout referenced in rowLayoutId must contain a top and bottom
     * view group that have view ids matching the values supplied in topContainerId and 
     * bottomContainerId.
     * 
     * If you don't supply a row layout id an instance of ExpandableRowLayout will be used
     * which is fine for most use cases.
     * 
     * 
     * @param context
     * @param rowLayoutId
     * @param topContainerId
     * @param bottomContainerId
     * @param items
     */
    protected ExpandableListItemAdapter(Context context, int rowLayoutId, int topContainerId, int bottomContainerId, List items) {
        super(items);
        this.context = context;
        this.rowLayoutId = rowLayoutId;
        this.topContainerId = topContainerId;
        this.bottomContainerId = bottomContainerId;
        
        openIds = new ArrayList();
        openViews = new HashMap();
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewGroup row = (ViewGroup) convertView;
        RowHolder holder;

        // A recycled row already carries its RowHolder as its tag. If the layout lacks either
        // container id, findViewById leaves that container null.
        if (row == null) {

        	// With no layout id, the containers get the fixed ids 10000 and 10001, so
        	// topContainerId and bottomContainerId must be those values.
        	if (rowLayoutId == 0) {
        		row = new ExpandableRowLayout(context);
        	} else {
        		 row = (ViewGroup) LayoutInflater.from(context).inflate(rowLayoutId, parent, false);
        	}      

            holder = new RowHolder();
            holder.topContainer = (ViewGroup) row.findViewById(topContainerId);
            holder.bottomContainer = (ViewGroup) row.findViewById(bottomContainerId);
            row.setTag(holder);

        } else {

            holder = (RowHolder) row.getTag();

        }
        
        if (maxOpenItems > 0) {

            if (openIds.contains(getItemId(position))) {
                //Store the id and view for this open item
                openViews.put(getItemId(position), row);

            } else {

                if (openViews.containsValue(row) && openIds.contains(getItemId(position)) == false) {

                    // The row was stored under the id it was open for, so its entry goes by value.
                    openViews.values().remove(row);
                }
            }
        }

        View topView = getRowView(position, holder.topView, holder.topContainer);
        // The click listener is only attached when the top view is replaced. A reused top view
        // keeps the listener bound to this row's holder.
        if (topView != holder.topView) {
            holder.topContainer.removeAllViews();
            holder.topContainer.addView(topView);
            if (clickTargetId == 0) {

                row.setOnClickListener(new RowToggleListener(this, holder));
            } else {

                row.findViewById(clickTargetId).setOnClickListener(new RowToggleListener(this, holder));
            }
        }
        holder.topView = topView;

        View bottomView = getDetailView(position, holder.bottomView);
        if (bottomView != holder.bottomView) {
            holder.bottomContainer.removeAllViews();
            holder.bottomContainer.addView(bottomView);
        }
        holder.bottomView = bottomView;


        // Recomputed on every bind, because a recycled row may have been open for a different
        // item.
        holder.bottomContainer.setVisibility(openIds.contains(getItemId(position)) ? View.VISIBLE : View.GONE);

        //Set tag here for use later
        holder.bottomContainer.setTag(getItemId(position));


        // The height animations leave an explicit height in the layout params. Resetting to
        // WRAP_CONTENT keeps a reused row from staying at that height.
        ViewGroup.LayoutParams lp = holder.bottomContainer.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.bottomContainer.setLayoutParams(lp);

        return row;
    }

    public abstract View getRowView(int position, View convertView, ViewGroup parent);

    public abstract View getDetailView(int position, View convertView);
}
