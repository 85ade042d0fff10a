package com.dordedex.clonebuster.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout height frame by frame. willChangeBounds returns true because the height
 * itself changes.
 */
public final class RowCollapseAnimation extends Animation {

	/**
	 * View to animate
	 */
	View targetView;
	
	/**
	 * Optional view resized along with the target view
	 */
	View linkedView;
	
	/**
	 * Base view height
	 */
	int baseHeight;
	
	/**
	 * Base offset (always 0)
	 */
	int baseOffset;
	
	/**
	 * Linked view height
	 */
	int extraHeight;
	
	/**
	 * Difference between 100% and final height
	 */
	int heightDelta;
	
	/**
	 * To deduce if it's going to expand or collapse.
	 */
	boolean expanding;
	
	/**
	 * Expands from 0 by the given delta
	 */
	public RowCollapseAnimation(View targetView, int heightDelta) {
		
		// Height runs from 0 up to heightDelta.
		this.targetView = targetView;
		this.baseHeight = 0;
		this.baseOffset = 0;
		this.heightDelta = heightDelta;
		expanding = true;
	}
	
	/**
	 * Collapses from the given height down to 0
	 */
	public RowCollapseAnimation(View targetView, int heightDelta, byte byteCode) {
		
		// The byte argument only selects this overload and its value is never read. Height runs
		// from heightDelta down to 0: with 120, half way gives 120 + (int)(-120 * 0.5) = 60.
		this.targetView = targetView;
		this.baseHeight = heightDelta;
		this.baseOffset = 0;
		this.heightDelta = 0 - heightDelta;
		expanding = true;
	}
	
	/**
	 * Animation abstraction
	 */
	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation transform) {
		
		int newHeight;
		
		if (expanding) {
			newHeight = (int) (heightDelta * interpolatedTime); 
		} else {
			newHeight = (int) (heightDelta * (1 - interpolatedTime)); 
		}
		targetView.getLayoutParams().height = baseHeight + newHeight;
		targetView.requestLayout();
		
		if (linkedView != null) {
			
			// When set, the linked view stays extraHeight taller than the target on every frame.
			linkedView.getLayoutParams().height = targetView.getLayoutParams().height + extraHeight;
			linkedView.requestLayout();
		}
	}
	
	/**
	 * Initialize
	 */
	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		
		super.initialize(width, height, parentWidth, parentHeight);
	}
	
	/**
	 * Will change bounds
	 */
	@Override
	public final boolean willChangeBounds() { 
		
		return true;
	}
}
