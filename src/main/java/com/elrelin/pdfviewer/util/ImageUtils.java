package com.elrelin.pdfviewer.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting the lists and screens share: file names, dates and sizes as shown, the brush palette,
 * and version checks.
 */
public class ImageUtils {

    /** Colour resource ids the brush offers, in order. */
    public static final int[] colorPalette = {
            android.R.color.black,
            android.R.color.white,
            android.R.color.holo_red_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light,
            android.R.color.holo_blue_light,
            android.R.color.holo_purple
    };

    /** The last part of a path: "/a/b/report.pdf" gives "report.pdf". */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String formatDate(Date date) {
        return FileUtils.formatDate(date);
    }

    public static String formatDateTime(long millis) {
        return FileUtils.formatDate(new Date(millis));
    }

    /** Bytes as "512 B", "13,4 Mb" (decimal mark of the default locale). */
    public static String formatFileSize(long size) {
        if (size < 1024) return size + " B";
        String[] units = {"Kb", "Mb", "Gb", "Tb"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f %s", value, units[unit]);
    }

    /** A PDF date such as "D:20240131101500+0100" (apostrophes already removed), read as local time. */
    public static Date parsePdfDate(String pdfDate) throws ParseException {
        String digits = pdfDate.startsWith("D:") ? pdfDate.substring(2) : pdfDate;
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(digits);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }
}
