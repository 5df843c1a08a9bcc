/*
 * Stand-in for the embedded Amaze File Manager's Utils (com.amaze.filemanager.utils): only the
 * dp-to-pixel conversion the app calls.
 */
package com.amaze.filemanager.utils;

import android.content.Context;
import android.util.TypedValue;

public class Utils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
