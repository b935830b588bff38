// Stand-in for MaterialTabs (it.neokree:MaterialTabs), which no registry here serves.
// Written from this app's calls; only the members it uses.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of text tabs of equal width. A tap selects a tab and tells its listener;
 * setSelectedNavigationItem moves the highlight without calling onTabSelected.
 */
public class MaterialTabHost extends RelativeLayout {
    private final List<MaterialTab> tabs = new ArrayList<>();
    private LinearLayout row;
    private int selected = -1;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    /**
     * Appends the tab to the row; its position is the number of tabs added before it. The first
     * tab added is highlighted.
     */
    public void addTab(final MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(tab);
            }
        });
        row.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (selected < 0) {
            setSelectedNavigationItem(0);
        }
    }

    /**
     * Highlights the tab at position; the tab that loses the highlight hears onTabUnselected.
     * An invalid position throws IndexOutOfBoundsException.
     */
    public void setSelectedNavigationItem(int position) {
        MaterialTab tab = tabs.get(position);
        if (position == selected) {
            return;
        }
        if (selected >= 0) {
            MaterialTab old = tabs.get(selected);
            old.setActive(false);
            if (old.listener != null) {
                old.listener.onTabUnselected(old);
            }
        }
        selected = position;
        tab.setActive(true);
    }

    private void onTabClicked(MaterialTab tab) {
        if (tab.position == selected) {
            if (tab.listener != null) {
                tab.listener.onTabReselected(tab);
            }
            return;
        }
        setSelectedNavigationItem(tab.position);
        if (tab.listener != null) {
            tab.listener.onTabSelected(tab);
        }
    }
}
