/*
 * Stand-in for the embedded Amaze File Manager's cloud streams (com.amaze.filemanager.utils.cloud).
 * No cloud account is connected here, so only local files and content URIs open: a file path or
 * file:// / content:// URI gives its stream, anything else gives null.
 */
package com.amaze.filemanager.utils.cloud;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CloudStreams {

    public static InputStream getInputStream(Context context, String url) {
        try {
            if (url.startsWith("/")) return new FileInputStream(url);
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("file".equals(scheme) || "content".equals(scheme)) {
                return context.getContentResolver().openInputStream(uri);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return null;
    }
}
