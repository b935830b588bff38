// Stand-in for MaterialTabs (it.neokree:MaterialTabs), which no registry here serves.
// Written from this app's calls; only the members it uses.
package it.neokree.materialtabs;

/**
 * Hears taps on the tabs of a MaterialTabHost.
 */
public interface MaterialTabListener {

    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
