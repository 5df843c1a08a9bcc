package com.elrelin.pdfviewer.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked image's Uri into a file path the converter can read: the file itself for file
 * Uris, the media store's path where it has one, otherwise a copy in the cache folder. Returns ""
 * when none of these works.
 */
public class UriPathResolver {

    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        try {
            String path = FileUtils.getDataPath(uri, context);
            if (path != null && new File(path).canRead()) return path;
        } catch (RuntimeException ignored) {
            // Providers without a _data column end up here; the copy below serves them.
        }
        String name = uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName();
        File copy = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return "";
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return "";
        }
    }
}
