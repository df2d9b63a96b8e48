package com.bin.david.form.data;

/**
 * Stand-in for com.bin.david.form (SmartTable, not served): the content cell being drawn, given
 * to a cell format; row counts the data rows from 0.
 */
public class CellInfo {
    public int row;
}
