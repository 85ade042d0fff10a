/*
 * Animator update listener that copies each animated integer into the view's layout height, so a
 * ValueAnimator from RowAnimations grows or shrinks the view frame by frame.
 */
package com.dordedex.clonebuster.core;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    HeightUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Current animated height
        Integer value = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Setting the params again requests a new layout pass, which applies the changed height.
        params.height = value.intValue();
        view.setLayoutParams(params);
    }

}
