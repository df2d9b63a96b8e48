/*
 * setTableData copies every title and cell into a string grid once and sets each column's width,
 * so later changes to the items show only after another setTableData call. onMeasure and onDraw
 * work from that grid scaled by zoom. scrollTable keeps offX and offY between 0 and the grid's
 * overhang. A pinch changes zoom only after setZoom(true, …) and is held between minZoom and
 * maxZoom. Cell colours come from the formats in getConfig, where 0 means white background and
 * dark grey text.
 */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import java.util.List;

/**
 * Stand-in for com.bin.david.form's SmartTable (not served): a plain grid drawn on the canvas:
 * the title, a row of column titles, then one row per item. A drag scrolls it (fixed columns
 * stay), a pinch zooms it within the limits of setZoom.
 */
public class SmartTable extends View {
    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CellInfo cellInfo = new CellInfo();
    private final ScaleGestureDetector scaler;
    private TableData<?> tableData;
    private String[][] cells;
    private float[] widths;
    private float rowHeight, tableWidth;
    private float zoom = 1, maxZoom = 1, minZoom = 1;
    private boolean zoomable;
    private float offX, offY, lastX, lastY;

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(minZoom, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                scrollTable(0, 0);
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    /** Reads every cell now, and sizes each column to its widest text. */
    public void setTableData(TableData<?> data) {
        tableData = data;
        paint.setTextSize(FontStyle.getDefaultTextSize());
        float padding = paint.getTextSize() / 2;
        rowHeight = paint.getTextSize() + 2 * padding;
        List<Column> columns = data.getColumns();
        List<?> items = data.getList();
        cells = new String[items.size() + 1][columns.size()];
        widths = new float[columns.size()];
        tableWidth = 0;
        for (int c = 0; c < columns.size(); c++) {
            cells[0][c] = columns.get(c).getColumnName();
            for (int r = 0; r < items.size(); r++) {
                cells[r + 1][c] = columns.get(c).getValue(items.get(r));
            }
            for (String[] row : cells) {
                widths[c] = Math.max(widths[c], paint.measureText(row[c]) + 2 * padding);
            }
            tableWidth += widths[c];
        }
        offX = offY = 0;
        requestLayout();
        invalidate();
    }

    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        zoomable = zoom;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    private float titleHeight() {
        return config.showTableTitle ? rowHeight : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = cells == null ? 0 : titleHeight() + cells.length * rowHeight;
        setMeasuredDimension(resolveSize((int) (tableWidth * zoom), widthMeasureSpec),
                resolveSize((int) (height * zoom), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cells == null) {
            return;
        }
        canvas.save();
        canvas.scale(zoom, zoom);
        if (config.showTableTitle) {
            paint.setColor(Color.BLACK);
            drawText(canvas, tableData.getTableName(), Math.min(tableWidth, getWidth() / zoom) / 2, 0);
            canvas.clipRect(0, rowHeight, getWidth() / zoom, getHeight() / zoom);
        }
        canvas.translate(0, titleHeight() - offY);
        List<Column> columns = tableData.getColumns();
        for (int pass = 0; pass < 2; pass++) {
            // scrolled columns first, fixed ones over them
            float x = 0;
            for (int c = 0; c < columns.size(); c++) {
                if (columns.get(c).isFixed() == (pass == 1)) {
                    drawColumn(canvas, c, columns.get(c), pass == 1 ? x : x - offX);
                }
                x += widths[c];
            }
        }
        canvas.restore();
    }

    private void drawColumn(Canvas canvas, int c, Column column, float x) {
        for (int r = 0; r < cells.length; r++) {
            int background = 0, text = 0;
            BaseCellBackgroundFormat<Column> columnFormat = config.columnCellBackgroundFormat;
            BaseCellBackgroundFormat<CellInfo> contentFormat = config.contentCellBackgroundFormat;
            if (r == 0 && columnFormat != null) {
                background = columnFormat.getBackGroundColor(column);
                text = columnFormat.getTextColor(column);
            } else if (r > 0 && contentFormat != null) {
                cellInfo.row = r - 1;
                background = contentFormat.getBackGroundColor(cellInfo);
                text = contentFormat.getTextColor(cellInfo);
            }
            float top = r * rowHeight;
            paint.setColor(background != 0 ? background : Color.WHITE);
            canvas.drawRect(x, top, x + widths[c], top + rowHeight, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(x, top, x + widths[c], top + rowHeight, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(text != 0 ? text : Color.DKGRAY);
            drawText(canvas, cells[r][c], x + widths[c] / 2, top);
        }
    }

    /** Centres the text in the row starting at top. */
    private void drawText(Canvas canvas, String text, float centerX, float top) {
        canvas.drawText(text, centerX, top + (rowHeight - paint.ascent() - paint.descent()) / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomable) {
            scaler.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaler.isInProgress()) {
            scrollTable(lastX - event.getX(), lastY - event.getY());
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private void scrollTable(float dx, float dy) {
        if (cells == null) {
            return;
        }
        float gridHeight = cells.length * rowHeight;
        offX = Math.max(0, Math.min(offX + dx / zoom, tableWidth - getWidth() / zoom));
        offY = Math.max(0, Math.min(offY + dy / zoom, gridHeight - (getHeight() / zoom - titleHeight())));
        invalidate();
    }
}
