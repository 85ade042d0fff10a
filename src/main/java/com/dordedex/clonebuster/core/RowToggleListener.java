/*
 * Click handler that opens or closes one row's detail area and keeps the adapter's open-state
 * lists in step. A row counts as open when its bottom container is visible, and its item id comes
 * from that container's tag, which the adapter's getView sets. Before opening, it may close the
 * oldest open row if maxOpenItems is reached. It then sends an analytics event, animates the
 * height and swaps the toggle icon.
 */
package com.dordedex.clonebuster.core;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

final class RowToggleListener implements View.OnClickListener {
    final ExpandableListItemAdapter adapter;
    private RowHolder holder;

    RowToggleListener(ExpandableListItemAdapter adapter, RowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final void onClick(View view) {

        boolean wasOpen = (holder.bottomContainer.getVisibility() == View.VISIBLE);
        if (wasOpen == false) {

            //Close if maximum number of visible rows is hit
            if (adapter.maxOpenItems > 0) {
                // The oldest open id sits at index 0, so with maxOpenItems 2 and ids [4, 7] open,
                // opening a third row closes row 4 first.
                if (adapter.openIds.size() >= adapter.maxOpenItems) {

                    View openView = (View) adapter.openViews.get(adapter.openIds.get(0));
                    // The oldest row may have no stored view, for example after its row was
                    // recycled for another item; then only its id is dropped.
                    if (openView != null) {
                        RowHolder openViewHolder = (RowHolder) openView.getTag();

                        RowAnimations.collapseAndHide(openViewHolder.bottomContainer);
                        ((ImageView) openViewHolder.topView.findViewWithTag("toggle")).setImageResource(DrawableResources.expand);
                        adapter.openViews.remove(adapter.openIds.get(0));
                    }
                    adapter.openIds.remove(adapter.openIds.get(0));

                }
            }
        }

        if (wasOpen) {

            try {
                // Tracking failures are logged and ignored, so the toggle still runs.
                Tracker t = ((CloneBusterApplication) ((Activity) adapter.context).getApplication()).getTracker(AppTrackerKey.APP_TRACKER);

                t.send(new HitBuilders.EventBuilder().setCategory("Row").setAction("Tap").setLabel("Close")
                        .setValue(0).build());
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.e("CloneBusterError", "ExpandableListItemAdapter:trackEvent");
            }
            // close
            RowAnimations.collapseAndHide(holder.bottomContainer);
            // Both collections are keyed by the item id stored in the container's tag, not by list
            // position.
            adapter.openIds.remove(holder.bottomContainer.getTag());
            adapter.openViews.remove(holder.bottomContainer.getTag());
            ((ImageView) holder.topView.findViewWithTag("toggle")).setImageResource(DrawableResources.expand);
        } else {

            try {
                Tracker t = ((CloneBusterApplication) ((Activity) adapter.context).getApplication()).getTracker(AppTrackerKey.APP_TRACKER);
                t.send(new HitBuilders.EventBuilder().setCategory("Row").setAction("Tap").setLabel("Open")
                        .setValue(1).build());
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.e("CloneBusterError", "ExpandableListItemAdapter:trackEvent");
            }

            // open
            View bottomContainer = holder.bottomContainer;
            bottomContainer.setVisibility(View.VISIBLE);

            // Measuring with no constraint gives the full detail height, which the animation grows
            // to from zero.
            bottomContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            RowAnimations.createHeightAnimation(bottomContainer, 0, bottomContainer.getMeasuredHeight()).start();

            adapter.openIds.add(holder.bottomContainer.getTag());
            // The row view is kept only when a limit applies, because only the limit branch closes
            // another row through its stored view.
            if (adapter.maxOpenItems > 0) {
                View rowView = ((View) holder.bottomContainer.getParent());
                adapter.openViews.put(holder.bottomContainer.getTag(), rowView);
            }

            ((ImageView) holder.topView.findViewWithTag("toggle")).setImageResource(DrawableResources.collapse);
        }
    }
}
