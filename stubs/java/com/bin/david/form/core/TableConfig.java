package com.bin.david.form.core;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;

/**
 * Stand-in for com.bin.david.form (SmartTable, not served): what a SmartTable draws: the title
 * and the cell formats. The sequence setters have no effect.
 */
public class TableConfig {
    boolean showTableTitle = true;
    BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat;
    BaseCellBackgroundFormat<Column> columnCellBackgroundFormat;

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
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
