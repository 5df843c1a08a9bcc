package com.elrelin.pdfviewer.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's file helpers: where its folders are, names, dates and sizes as the lists show them,
 * and the file actions the screens share.
 */
public class FileUtils {

    private static final String DATE_PATTERN = "dd/MM/yyyy HH:mm:ss";

    /** The text the converter tables store for a date, and the lists show. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    /** Reads back what formatDate wrote. */
    public static Date parseDate(String text) throws ParseException {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text);
    }
}
