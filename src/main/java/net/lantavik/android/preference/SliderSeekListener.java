package net.lantavik.android.preference;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Follows the user's drag in seekProgress and the dialog text. SliderPreference.onDialogClosed
 * stores the value on OK, so Cancel leaves the preference as it was.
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
            // For example, progress 2500 gives 0.25. The fraction is only lent to pick the
            // message, and is neither stored nor notified.
            float fraction = preference.fraction;
            preference.fraction = preference.seekProgress / 10000.f;
            valueView.setText(preference.getDialogMessage());
            preference.fraction = fraction;
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
