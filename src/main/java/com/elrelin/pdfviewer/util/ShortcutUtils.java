/*
 * Pins launcher shortcuts that open a PDF in PdfViewerActivity. It keeps a Gson JSON list of path
 * and shortcut-id pairs in AppPrefs, so a shortcut can later be found and disabled by file path.
 * addShortcut asks the launcher to pin and attaches a one-shot broadcast carrying the path and id.
 * saveShortcut and deleteShortcut rewrite the list on new threads under a lock on the class, while
 * getSavedShortcuts and findShortcutByPath read it without that lock.
 */
package com.elrelin.pdfviewer.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.model.ShortcutPdf;
import com.elrelin.pdfviewer.ui.pdfviewer.PdfViewerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ShortcutUtils {

    /**
     * Millisecond time of the most recent pin request, set just before the request is sent.
     */
    public static long lastShortcutTime = 0;

    public static void addShortcut(OfficeFile file, Context context) {
        try {

            Intent intent = null;
            // Only paths ending in lowercase .pdf build an intent. Any other file returns with no
            // toast and no shortcut.
            boolean isPdfFile = file.getPath().endsWith(".pdf");
            if (isPdfFile) {
                intent = new Intent(context.getApplicationContext(), PdfViewerActivity.class);
                intent.setAction(Intent.ACTION_VIEW);

                // getUriForFile throws IllegalArgumentException for a file outside the provider's
                // configured paths, and the catch below shows its message as a toast.
                Uri uri = FileProvider.getUriForFile(context,
                        "com.elrelin.pdfviewer.provider", new File(file.getPath()));

                intent.setDataAndType(uri, "application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            if (intent != null) {
                intent.setAction(Intent.ACTION_VIEW);
                // NEW_TASK with CLEAR_TASK makes a launch from the shortcut start the viewer in a
                // fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                IconCompat icon = null;
                if (FileUtils.isPdf(file.getName())) {
                    icon = IconCompat.createWithResource(context.getApplicationContext(),
                            R.drawable.ic_pdf);
                } else if (FileUtils.isPowerPoint(file.getName())) {
                    icon = IconCompat.createWithResource(context, R.drawable.powerpoint_png_512);
                } else if (FileUtils.isWord(file.getName())) {
                    icon = IconCompat.createWithResource(context, R.drawable.word_png_512);
                } else if (FileUtils.isXlsx(file.getName())) {
                    icon = IconCompat.createWithResource(context, R.drawable.excel_png_512);
                }

                if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                    // The id is name plus size, for example report.pdf_2048, so two files with the
                    // same name and size share one id.
                    ShortcutInfoCompat pinShortcutInfo = new ShortcutInfoCompat.Builder(context.getApplicationContext(),
                            file.getName() + "_" + file.getSize()).setIcon(icon).setShortLabel(file.getName()).setIntent(intent).build();

                    // The broadcast is limited to this app's package and carries the path and id,
                    // so the shortcut can be recorded once the launcher reports it pinned.
                    Intent pinnedShortcutCallbackIntent = new Intent("general.intent.action.SHORTCUT_ADDED");

                    pinnedShortcutCallbackIntent.putExtra("path_short_cut_key", file.getPath());
                    pinnedShortcutCallbackIntent.putExtra("id_short_cut_key", pinShortcutInfo.getId());

                    lastShortcutTime = System.currentTimeMillis();
                    pinnedShortcutCallbackIntent.setPackage(context.getPackageName());
                    PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                            pinnedShortcutCallbackIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

                    ShortcutManagerCompat.requestPinShortcut(context.getApplicationContext(), pinShortcutInfo, successCallback.getIntentSender());
                } else {
                    Toast.makeText(context, "Shortcut is not supported by your launcher!", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (IllegalArgumentException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns before the write happens. Any entry with the same path is removed and the new one
     * appended, so each path keeps one entry, the newest at the end. Holding the class lock stops
     * this read-modify-write from interleaving with deleteShortcut.
     */
    public static void saveShortcut(String filePath, String shortcutID) {
        new Thread(() -> {
            synchronized (ShortcutUtils.class) {
            ShortcutPdf shortcut = new ShortcutPdf(filePath, shortcutID);

            List<ShortcutPdf> shortcutPdfs = getSavedShortcuts();

            if (!shortcutPdfs.isEmpty()) {
                Iterator<ShortcutPdf> it = shortcutPdfs.iterator();
                while (it.hasNext()) {
                    ShortcutPdf s = it.next();

                    if (s.getFilePath() != null && s.getFilePath().equals(filePath)) {
                        it.remove();
                    }
                }
            }

            shortcutPdfs.add(shortcut);
            saveShortcuts(shortcutPdfs);
            }
        }).start();
    }

    /**
     * Disables the id only when it is among the currently pinned shortcuts, with an empty disabled
     * message. An id that is not pinned is left alone.
     */
    public static void disableShortcut(Context context, String shortcut) {
        List<ShortcutInfoCompat> currentShortcuts = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED);
        for (int i = 0; i < currentShortcuts.size(); i++) {
            if (currentShortcuts.get(i).getId().equals(shortcut)) {
                ShortcutManagerCompat.disableShortcuts(context, Collections.singletonList(shortcut), "");
            }
        }
    }

    public static List<ShortcutPdf> getSavedShortcuts() {
        String str = AppPrefs.getJsonShortcut();

        List<ShortcutPdf> recentList;
        // AppPrefs returns an empty string when nothing was saved, which maps to a new empty list.
        // Otherwise Gson builds a fresh list, so callers may modify the result.
        if (str.equals("")) {
            recentList = new ArrayList<>();
        } else {
            recentList = new Gson().fromJson(str, new TypeToken<List<ShortcutPdf>>() {
            }.getType());
        }

        return recentList;
    }

    /**
     * Returns the first saved entry whose path equals the given one, or null.
     */
    public static ShortcutPdf findShortcutByPath(String path) {
        ShortcutPdf shortcutPdf = null;

        List<ShortcutPdf> shortcutPdfs = getSavedShortcuts();
        if (!shortcutPdfs.isEmpty()) {
            for (ShortcutPdf s : shortcutPdfs) {
                if (s.getFilePath().equals(path)) {
                    shortcutPdf = s;
                    break;
                }
            }
        }

        return shortcutPdf;
    }

    public static void removeShortcutByPath(Context context, String path) {
        ShortcutPdf shortcutPdf = findShortcutByPath(path);
        if (shortcutPdf != null) {
            // The list update runs on a background thread while the disable call below runs on
            // this one, so the two can finish in either order.
            deleteShortcut(shortcutPdf);
            disableShortcut(context, shortcutPdf.getShortcutId());
        }
    }

    /**
     * Matches by file path rather than shortcut id, removing every entry with that path.
     */
    public static void deleteShortcut(ShortcutPdf shortcutPdf) {
        new Thread(() -> {
            synchronized (ShortcutUtils.class) {
            List<ShortcutPdf> shortcutPdfs = getSavedShortcuts();
            if (!shortcutPdfs.isEmpty()) {
                Iterator<ShortcutPdf> it = shortcutPdfs.iterator();
                while (it.hasNext()) {
                    ShortcutPdf s = it.next();

                    if (s.getFilePath() != null && s.getFilePath().equals(shortcutPdf.getFilePath())) {
                        it.remove();
                    }
                }
            }
            saveShortcuts(shortcutPdfs);
            }
        }).start();
    }

    public static void saveShortcuts(List<ShortcutPdf> shortcutPdfs) {
        // Replaces the whole stored list. saveShortcut and deleteShortcut call it while holding
        // the class lock.
        String str = new Gson().toJson(shortcutPdfs);
        AppPrefs.setJsonShortcut(str);
    }
}
