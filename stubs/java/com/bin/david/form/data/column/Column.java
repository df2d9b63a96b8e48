package com.bin.david.form.data.column;

import java.lang.reflect.Field;

/**
 * Stand-in for com.bin.david.form (SmartTable, not served): a column titled columnName whose
 * cells are the field fieldName of each row item. A fixed column stays in place while the
 * table scrolls sideways. setAutoCount has no effect.
 */
public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private boolean fixed;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setAutoCount(boolean autoCount) {
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /** The item's field of this column's name, as text ("" for null). */
    public String getValue(Object item) {
        try {
            Field field = item.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(item);
            return value == null ? "" : String.valueOf(value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(item.getClass().getName() + " has no field " + fieldName, e);
        }
    }
}
