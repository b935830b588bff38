// Stand-in for MaterialDesignLibrary (com.github.navasmdc:MaterialDesign), which no registry here
// serves. A plain framework CheckBox; only the members this app uses.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A check box that toggles on tap; its first state is the layout's res-auto attribute check.
 */
public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(attrs.getAttributeBooleanValue(Slider.RES_AUTO, "check", false));
    }

    public boolean isCheck() {
        return isChecked();
    }
}
