/*
 * Layout resource id for the slider dialog that SliderPreference uses.
 */
package net.lantavik.android.preference;

public final class LayoutResources {

    public static final int slider_preference_dialog = 2130903080;
}
