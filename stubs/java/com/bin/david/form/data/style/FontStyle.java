package com.bin.david.form.data.style;

/**
 * Stand-in for com.bin.david.form (SmartTable, not served): the text size, in px, that tables
 * take when their data is set.
 */
public class FontStyle {
    private static int defaultTextSize;

    public static void setDefaultTextSize(int textSize) {
        defaultTextSize = textSize;
    }

    public static int getDefaultTextSize() {
        return defaultTextSize;
    }
}
