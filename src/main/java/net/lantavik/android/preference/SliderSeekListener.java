package net.lantavik.android.preference;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Updates the preference while the user drags and refreshes the dialog text.
 */
final class SliderSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SliderPreference preference;
    final TextView valueView;

    SliderSeekListener(SliderPreference preference, TextView valueView) {
        this.preference = preference;
        this.valueView = valueView;
    }

    public final void onProgressChanged(SeekBar seekBar, final int progress, final boolean fromUser) {
        // Ignores programmatic setProgress calls, so only user drags change the value.
        if (fromUser){
            preference.seekProgress = progress;
            // For example, progress 2500 gives 0.25.
            float fraction = preference.seekProgress / 10000.f;
            preference.setFraction(fraction);
            valueView.setText(preference.getDialogMessage());
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
