package com.dordedex.clonebuster.core;

import android.view.View;

import com.c.a.c;

/**
 * Sets the view to GONE, so RowToggleListener reads the row as closed.
 */
final class HideOnEndListener extends c {
    final View view;

    HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void a() {
        view.setVisibility(View.GONE);
    }

}
