/*
 * Styleable array for SliderPreference; each index constant gives an attribute's position in that
 * array.
 */
package net.lantavik.android.preference;

public final class AttrIndices {

    public static final int SliderPreference_android_dialogMessage = 1;
    public static final int SliderPreference_android_summary = 0;
    public static final int[] SliderPreference = {android.R.attr.summary, android.R.attr.dialogMessage};
}
