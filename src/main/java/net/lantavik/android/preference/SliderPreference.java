/*
 * Dialog preference that stores a float fraction from 0 to 1, chosen with a seek bar. The summary
 * and the dialog message can each be a string array, with one entry picked by the current
 * fraction. The dialog's seek bar runs from 0 to 10000, and SliderSeekListener copies drags into
 * seekProgress. onDialogClosed converts that value back and stores it only on a positive result
 * that the change listener accepts.
 */
package net.lantavik.android.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class SliderPreference extends DialogPreference {

    // Allow summary string to be chosen according to current fractional value
    protected CharSequence[] summaryValues;

    // Allow dialogMessage string to be chosen according to current fractional value
    protected CharSequence[] dialogMessageValues;

    protected float fraction;
    protected int seekProgress;

    public SliderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SliderPreference(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        setDialogLayoutResource(LayoutResources.slider_preference_dialog);

        final TypedArray arr = context.obtainStyledAttributes(attrs, AttrIndices.SliderPreference);
        // Any failure while reading the arrays is ignored and leaves them unset, so the inherited
        // summary and message are used.
        try {
            summaryValues = arr.getTextArray(AttrIndices.SliderPreference_android_summary);
            dialogMessageValues = arr.getTextArray(AttrIndices.SliderPreference_android_dialogMessage);
        } catch (Exception e) {
        }

        arr.recycle();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray arr, int index) {
        return arr.getFloat(index, 0.f);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // On restore, the stored float is read with the current fraction as fallback; otherwise
        // the default from onGetDefaultValue is applied.
        setFraction(restoreValue ? getPersistedFloat(fraction)
                : (Float) defaultValue);
    }

    @Override
    public CharSequence getSummary() {
        if (summaryValues != null && summaryValues.length > 0) {
            // For example, 4 entries and fraction 0.6 give index 2; fraction 1.0 would give 4, so
            // the min keeps it at the last entry.
            int i = Math.min((int) (fraction * summaryValues.length), summaryValues.length-1);
            return summaryValues[i];
        }
        return super.getSummary();
    }

    @Override
    public void setSummary(CharSequence s) {
        super.setSummary(s);
        // A fixed summary replaces the array, so getSummary stops choosing by fraction.
        summaryValues = null;
    }

    @Override
    public void setSummary(int resId) {
        try {
            // An id that cannot be read as a string array falls back to a single summary string.
            summaryValues = getContext().getResources().getStringArray(resId);
        }
        catch (Exception e) {
            super.setSummary(resId);
        }
    }

    @Override
    public CharSequence getDialogMessage() {
        if (dialogMessageValues != null && dialogMessageValues.length > 0) {
            int i = Math.min((int) (fraction * dialogMessageValues.length), dialogMessageValues.length-1);
            return dialogMessageValues[i];
        }
        return super.getDialogMessage();
    }

    @Override
    public void setDialogMessage(CharSequence s) {
        super.setDialogMessage(s);
        dialogMessageValues = null;
    }

    @Override
    public void setDialogMessage(int resId) {
        try {
            dialogMessageValues = getContext().getResources().getStringArray(resId);
        }
        catch (Exception e) {
            super.setDialogMessage(resId);
        }
    }

    public final void setFraction(float fraction) {
        // Clamped to 0..1, so 1.5 is stored as 1.
        fraction = Math.max(0, Math.min(fraction, 1));
        // The value is persisted even when unchanged, and only a real change notifies listeners.
        if (shouldPersist()) {
            persistFloat(fraction);
        }
        if (fraction != this.fraction) {
            this.fraction = fraction;
            notifyChanged();
        }
    }


    @Override
    protected View onCreateDialogView() {
        // The fraction maps onto 0..10000 steps; for example, 0.25 gives 2500.
        seekProgress = (int) (fraction * 10000);
        final View view = super.onCreateDialogView();
        final ViewGroup parent = (ViewGroup) view;
        // The dialog layout's first child is taken as the message text that the listener rewrites.
        final TextView textView = (TextView) parent.getChildAt(0);
        SeekBar seekBar = (SeekBar) view.findViewById(
                    ResourceIds.slider_preference_seekbar);
        seekBar.setMax(10000);
        seekBar.setProgress(seekProgress);
        seekBar.setOnSeekBarChangeListener(new SliderSeekListener(this, textView));
        return view;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Read from seekProgress, which keeps the opening value unless the user dragged.
        float fraction = seekProgress / 10000.f;
        if (positiveResult && callChangeListener(fraction)) {
            setFraction(fraction);
        }
        super.onDialogClosed(positiveResult);
    }

}
