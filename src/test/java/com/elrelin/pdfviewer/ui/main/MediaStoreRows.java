package com.elrelin.pdfviewer.ui.main;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/**
 * Test-side MediaStore: a provider under the "media" authority whose files table the screens
 * query, with the selection and order they give. add writes a file and its row, or adds the
 * row of a file already written.
 */
public class MediaStoreRows extends ContentProvider {

    private SQLiteDatabase db;

    public static MediaStoreRows register() {
        return Robolectric.buildContentProvider(MediaStoreRows.class).create("media").get();
    }

    /** Writes size bytes to file (none when size < 0: only the row exists) and adds its row. */
    public File add(File file, int size, long dateModified) throws Exception {
        if (size >= 0) Files.write(file.toPath(), new byte[size]);
        return add(file, dateModified);
    }

    /** Adds the row of file as it stands (size 0 when it is missing). */
    public File add(File file, long dateModified) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Files.FileColumns.SIZE, file.length());
        values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, dateModified);
        db.insert("files", null, values);
        return file;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, date_modified INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
