/*
 * A TextView that replaces its typeface with a font bundled in the app's assets. Each constructor
 * calls applyFont after the superclass constructor, so every way of inflating or creating the view
 * gets the font.
 */
package com.dordedex.clonebuster.core;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BeautifiedTextView extends TextView {
    public BeautifiedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }
    public BeautifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }
    public BeautifiedTextView(Context context) {
        super(context);
        applyFont();
    }
    private void applyFont() {
        // Font loading is skipped when the layout editor renders the view.
        if(!isInEditMode()) {
            // Each instance loads its own Typeface from assets.
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/titilliumtext22l004-webfont.ttf");
            setTypeface(myTypeface);
        }
    }
}
