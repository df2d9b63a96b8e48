package com.bin.david.form.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for com.bin.david.form (SmartTable, not served): unit conversion.
 */
public class DensityUtils {

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
