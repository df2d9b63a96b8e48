package com.bin.david.form.data.format.bg;

/**
 * Stand-in for com.bin.david.form (SmartTable, not served): the colours of a cell; 0 keeps the
 * table's own (a white background, dark text).
 */
public abstract class BaseCellBackgroundFormat<T> {

    public abstract int getBackGroundColor(T t);

    public int getTextColor(T t) {
        return 0;
    }
}
