package com.dordedex.clonebuster.core;

import android.view.View;

import com.c.a.m;

import java.util.ArrayList;

/**
 * Height animations for the detail container of expandable rows.
 */
final class RowAnimations {

    // Animates the height down to zero, then hides the view
    public static void collapseAndHide(final View bottomContainer) {
        // Starts from the current laid-out height. A view that has not been laid out yet has
        // height 0.
        final m animator = createHeightAnimation(bottomContainer, bottomContainer.getHeight(), 0);
        final HideOnEndListener listener = new HideOnEndListener(bottomContainer);
        if (animator.a == null) {
            animator.a = new ArrayList<>();
        }
        animator.a.add(listener);
        animator.a();
    }

    /**
     * Attaches a HeightUpdateListener. Callers still call a() on the result themselves, as
     * collapseAndHide does after adding its own listener.
     */
    public static m createHeightAnimation(final View view, final int start, final int end) {
        final m animator = m.a(start, end);
        final HeightUpdateListener listener = new HeightUpdateListener(view);
        if (animator.f == null) {
            animator.f = new ArrayList<>();
        }
        animator.f.add(listener);
        return animator;
    }
}
