// Stand-in for MaterialTabs (it.neokree:MaterialTabs), which no registry here serves.
// Written from this app's calls; only the members it uses.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * One text tab of a MaterialTabHost; the host gives it its position when it is added.
 */
public class MaterialTab {
    private static final int COLOR_ACTIVE = Color.rgb(0x30, 0x3F, 0x9F);
    private static final int COLOR_IDLE = Color.rgb(0x79, 0x86, 0xCB);

    final TextView view;
    MaterialTabListener listener;
    int position;

    MaterialTab(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        setActive(false);
    }

    public MaterialTab setText(CharSequence text) {
        view.setText(text == null ? "" : text.toString().toUpperCase(Locale.US));
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    /** The highlight: a darker background and full-strength text on the active tab. */
    void setActive(boolean active) {
        view.setSelected(active);
        view.setBackgroundColor(active ? COLOR_ACTIVE : COLOR_IDLE);
        view.setAlpha(active ? 1f : 0.8f);
    }
}
