package com.dordedex.clonebuster.core;

import android.view.View;
import android.view.ViewGroup;

import com.c.a.m;
import com.c.a.t;

/**
 * Copies each animated value into the view's layout height.
 */
final class HeightUpdateListener implements t {
    final View view;

    HeightUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public final void a(m animation) {
        // Current animated height
        Integer value = (Integer) (animation.g != null && animation.g.length > 0 ? animation.g[0].b() : null);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = value.intValue();
        // setLayoutParams is needed so the new height is laid out again.
        view.setLayoutParams(params);
    }

}
