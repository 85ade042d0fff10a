/*
 * Default vertical row that ExpandableListItemAdapter builds when its row layout id is 0: a top
 * frame for the row view above a bottom frame for the detail view.
 */
package com.dordedex.clonebuster.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

final class ExpandableRowLayout extends LinearLayout {

    private ViewGroup topContainer;
    private ViewGroup bottomContainer;

    public ExpandableRowLayout(Context context) {

        super(context);

        setOrientation(LinearLayout.VERTICAL);

        topContainer = new FrameLayout(getContext());
        // The adapter finds these frames by id, so topContainerId and bottomContainerId must be
        // 10000 and 10001 when this layout is used.
        topContainer.setId(10000);
        addView(topContainer);

        bottomContainer = new FrameLayout(getContext());
        bottomContainer.setId(10001);
        addView(bottomContainer);

    }
}
