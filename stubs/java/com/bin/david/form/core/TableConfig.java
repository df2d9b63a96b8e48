package com.bin.david.form.core;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;

/**
 * Stand-in for com.bin.david.form (SmartTable, not served): what a SmartTable draws. The title
 * and the cell formats take effect; the X (letters) and Y (numbers) sequences are kept as set
 * and never drawn.
 */
public class TableConfig {
    boolean showTableTitle = true;
    private boolean showXSequence = true;
    private boolean showYSequence = true;
    BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat;
    BaseCellBackgroundFormat<Column> columnCellBackgroundFormat;

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return this;
    }

    public TableConfig setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> format) {
        contentCellBackgroundFormat = format;
        return this;
    }

    public TableConfig setColumnCellBackgroundFormat(BaseCellBackgroundFormat<Column> format) {
        columnCellBackgroundFormat = format;
        return this;
    }
}
