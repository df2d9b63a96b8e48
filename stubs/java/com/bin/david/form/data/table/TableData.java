package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for com.bin.david.form (SmartTable, not served): a table's title, its row items and
 * its columns in order. setShowCount has no effect.
 */
public class TableData<T> {
    private final String tableName;
    private final List<T> list;
    private final List<Column> columns;

    public TableData(String tableName, List<T> list, Column... columns) {
        this.tableName = tableName;
        this.list = list;
        this.columns = Arrays.asList(columns);
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getList() {
        return list;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setShowCount(boolean showCount) {
    }
}
