package com.elrelin.pdfviewer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

    /** Tells the media store that file was written or removed. */
    public static void scanMediaFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /** The file path the media store keeps for uri, or null when it has none. */
    public static String getDataPath(Uri uri, Context context) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /** Copies source over destination. */
    public static void copyFile(File source, File destination) throws IOException {
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
    }

    /** The app's own folder, where merged PDFs go; made when missing. */
    public static File getPdfReaderDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "PDF Reader");
        dir.mkdirs();
        return dir;
    }

    /** name + ".pdf" in getPdfReaderDir(), with "(n)" added to the name while such a file exists. */
    public static File getUniqueMergerFile(String name) {
        File file = new File(getPdfReaderDir(), name + ".pdf");
        for (int i = 1; file.exists(); i++) {
            file = new File(getPdfReaderDir(), name + "(" + i + ").pdf");
        }
        return file;
    }

    /** name without its last ".x"; a name with no dot is returned as it is. */
    public static String removeExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static boolean deleteFileByPath(String path) {
        return path != null && new File(path).delete();
    }

    /** The name a content or file URI shows for its file, or null when none can be had. */
    public static String getDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }

    /**
     * The path of the first file called name found under root, folders searched depth first, that
     * holds the same bytes as content, or null.
     */
    public static String findFileByName(Context context, String root, String name, Uri content) {
        File[] children = new File(root).listFiles();
        if (children == null || name == null) return null;
        for (File child : children) {
            if (child.isFile() && child.getName().equals(name) && hasSameContent(context, content, child)) return child.getAbsolutePath();
        }
        for (File child : children) {
            if (child.isDirectory()) {
                String found = findFileByName(context, child.getAbsolutePath(), name, content);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether file holds exactly the bytes read from uri; false when either cannot be read. */
    private static boolean hasSameContent(Context context, Uri uri, File file) {
        try (InputStream in = new BufferedInputStream(context.getContentResolver().openInputStream(uri));
             InputStream other = new BufferedInputStream(new FileInputStream(file))) {
            int read;
            do {
                read = in.read();
                if (read != other.read()) return false;
            } while (read != -1);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Renames the file at path to newName, keeping its folder and extension. */
    public static void renameFile(Context context, String path, String newName, FileRenameCallback callback) {
        File file = new File(path);
        String name = file.getName();
        String extension = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        File renamed = new File(file.getParentFile(), newName + extension);
        if (!renamed.exists() && file.renameTo(renamed)) {
            scanMediaFile(context, file);
            scanMediaFile(context, renamed);
            callback.onRenameSuccess(renamed.getAbsolutePath(), renamed.getName());
        } else {
            callback.onRenameFail();
        }
    }

    public interface FileRenameCallback {
        void onRenameSuccess(String newPath, String newName);

        void onRenameFail();
    }

    /** True for a name or path ending in ".pdf", in any case. */
    public static boolean isPdf(String name) {
        return name.toLowerCase(Locale.US).endsWith(".pdf");
    }

    public static boolean isPowerPoint(String name) {
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".ppt") || lower.endsWith(".pptx");
    }

    public static boolean isWord(String name) {
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".doc") || lower.endsWith(".docx");
    }

    public static boolean isXlsx(String name) {
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".xls") || lower.endsWith(".xlsx");
    }

    /** Offers the file at path to other apps through the app's FileProvider. */
    public static void shareFile(String path, Context context) {
        Uri uri = contentUri(path, context);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(isPdf(path) ? "application/pdf" : "*/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, new File(path).getName()));
    }

    /** The name a new converter record starts with, from the time it was made. */
    public static String buildConvertFileName(Date date) {
        return "PDF_Convert_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(date);
    }

    /** The folder the converter writes its PDFs to; made when missing. */
    public static File getConverterDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS), "PDF Converter");
        dir.mkdirs();
        return dir;
    }

    /**
     * A PDF in dir named name (".pdf" added when missing) that does not exist yet: from the n-th
     * try on, "(n)" goes before the extension.
     */
    public static File getUniqueFile(File dir, String name, int n) {
        String base = name.toLowerCase(Locale.US).endsWith(".pdf")
                ? name.substring(0, name.length() - 4) : name;
        File file = new File(dir, n == 0 ? base + ".pdf" : base + "(" + n + ").pdf");
        return file.exists() ? getUniqueFile(dir, base, n + 1) : file;
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Renames the PDF at oldPath to newName (made unique) in the same folder. */
    public static void renameFileInConverterFolder(Context context, String oldPath, String newName,
                                                   FileRenameCallback callback) {
        File oldFile = new File(oldPath);
        File newFile = getUniqueFile(oldFile.getParentFile(), newName, 0);
        if (oldFile.renameTo(newFile)) {
            scanMediaFile(context, oldFile);
            scanMediaFile(context, newFile);
            callback.onRenameSuccess(newFile.getAbsolutePath(), newFile.getName());
        } else {
            callback.onRenameFail();
        }
    }

    private static Uri contentUri(String path, Context context) {
        return FileProvider.getUriForFile(context, "com.elrelin.pdfviewer.provider",
                new File(path));
    }

    /** Opens the PDF at path with an app the user picks. */
    public static void openPdf(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri(path, activity), "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** What view shows, drawn into a new bitmap of its size. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A copy of base with overlay stretched over it, edge to edge. */
    public static Bitmap mergeBitmaps(Bitmap base, Bitmap overlay) {
        Bitmap merged = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(base, 0, 0, null);
        canvas.drawBitmap(overlay, null, new Rect(0, 0, base.getWidth(), base.getHeight()), null);
        return merged;
    }

    /** Writes bitmap to path as a JPEG of the given quality, then tells listener how it went. */
    public static void saveBitmapAsJpeg(Context context, Bitmap bitmap, String path, int quality,
                                        SuccessListener listener) {
        boolean written;
        try (OutputStream out = new FileOutputStream(path)) {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            written = false;
        }
        if (written) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    /** A new JPEG file name in the cache dir. */
    public static File newCacheJpgFile(Context context) {
        return new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** A new JPEG file name in the files dir. */
    public static File newFilesJpgFile(Context context) {
        return new File(context.getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
