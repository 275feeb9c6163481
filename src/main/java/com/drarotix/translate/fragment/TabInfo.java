/*
 * Holds one tab's index, a count and a display label as public mutable fields.
 */
package com.drarotix.translate.fragment;

public class TabInfo {
    public int index;
    public int count;
    public String label;

    public TabInfo(int index, int count, String label) {
        this.index = index;
        this.count = count;
        this.label = label;
    }
}
