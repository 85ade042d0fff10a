package com.dordedex.clonebuster.core;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Height animations for the detail container of expandable rows.
 */
final class RowAnimations {

    // Animates the height down to zero, then hides the view
    public static void collapseAndHide(final View bottomContainer) {
        // Starts from the current laid-out height. A view that has not been laid out yet has
        // height 0.
        final ValueAnimator animator = createHeightAnimation(bottomContainer, bottomContainer.getHeight(), 0);
        final HideOnEndListener listener = new HideOnEndListener(bottomContainer);
        animator.addListener(listener);
        animator.start();
    }

    /**
     * Attaches a HeightUpdateListener. Callers still call start() on the result themselves, as
     * collapseAndHide does after adding its own listener.
     */
    public static ValueAnimator createHeightAnimation(final View view, final int start, final int end) {
        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
        final HeightUpdateListener listener = new HeightUpdateListener(view);
        animator.addUpdateListener(listener);
        return animator;
    }
}
