// Stand-in for MaterialDesignLibrary (com.github.navasmdc:MaterialDesign), which no registry here
// serves. A plain framework SeekBar; only the members this app uses.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider over [min, max], read with value from the layout's res-auto attributes min, max and
 * value. Only a change made by the user reaches the OnValueChangedListener; setValue does not.
 */
public class Slider extends SeekBar {
    static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final int min;
    private OnValueChangedListener onValueChangedListener;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        min = attrs.getAttributeIntValue(RES_AUTO, "min", 0);
        setMax(Math.max(0, attrs.getAttributeIntValue(RES_AUTO, "max", 100) - min));
        setValue(attrs.getAttributeIntValue(RES_AUTO, "value", min));
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && onValueChangedListener != null) {
                    onValueChangedListener.onValueChanged(getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public int getValue() {
        return min + getProgress();
    }

    /** Moves the thumb, kept within [min, max], without telling the listener. */
    public void setValue(int value) {
        setProgress(value - min);
    }

    /** A null listener stops the reports. */
    public void setOnValueChangedListener(OnValueChangedListener listener) {
        onValueChangedListener = listener;
    }

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }
}
