package com.elrelin.pdfviewer.util;

import android.app.Activity;
import android.content.Context;

/**
 * Process-wide holder that the splash initialises with the application context at start.
 */
public class AppUtils {
    private static AppUtils instance;
    private Context context;

    private AppUtils() {
    }

    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public void init(Activity activity) {
        context = activity.getApplicationContext();
    }
}
