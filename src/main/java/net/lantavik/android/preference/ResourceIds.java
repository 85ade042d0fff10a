/*
 * View ids inside the slider dialog layout; SliderPreference looks up the seek bar by id.
 */
package net.lantavik.android.preference;

public final class ResourceIds {

    public static final int slider_preference_seekbar = 2131624052;
    public static final int slider_preference_layout = 2131624051;
}
