/*
 * Stores and reads bookmarked documents in the Bookmark table through the shared DatabaseHelper.
 * insert adds one row per call, and deleteByPath removes every row with a given path. The reads
 * turn rows into OfficeFile objects by column position. The full listing hides files that are
 * missing or empty on disk, while the name search asks PdfUtils whether each match is password
 * protected.
 */
package w3;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.elrelin.pdfviewer.model.Bookmark;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.util.PdfUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookmarkDao {

    private final DatabaseHelper dbHelper;
    /**
     * Passed to PdfUtils in searchByName so that it can look up converted-file records for a path.
     */
    private final ConvertFileDao convertFileDao;

    public BookmarkDao(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
        convertFileDao = new ConvertFileDao(context);
    }

    public void insert(Bookmark bookmark) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The leading null lets SQLite assign the autoincrement Id, and the four placeholders
        // follow the column order name, date, size, path. No existing row is checked, so
        // bookmarking the same path twice stores two rows.
        SQLiteStatement statement = db.compileStatement("INSERT INTO Bookmark VALUES(null, ?,?,?,?)");
        statement.clearBindings();
        statement.bindString(1, bookmark.getName());
        statement.bindString(2, bookmark.getDate());
        statement.bindString(3, bookmark.getSize());
        statement.bindString(4, bookmark.getPath());
        statement.executeInsert();
        statement.close();
    }

    public boolean isBookmarked(String path) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Bookmark WHERE path = ?", new String[] {path});
        if (cursor != null) {
            // Returns true when at least one row has exactly this path. The cursor is closed
            // before the method returns either way.
            boolean result = cursor.moveToFirst();
            cursor.close();
            return result;
        }
        return false;
    }

    public void deleteByPath(String path) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Deletes every row with this path, duplicates included. SQL errors are printed and
            // swallowed, so the caller gets no signal that the delete failed.
            db.execSQL("DELETE FROM Bookmark WHERE path = ?", new String[] {path});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<OfficeFile> getAllBookmarks(boolean ignored) {
        List<OfficeFile> list = new ArrayList<>();
        Cursor result = dbHelper.query("SELECT * FROM Bookmark");
        // Column 4 is path because column 0 is Id. A row is kept only if its file still exists and
        // is non-empty, so stale bookmarks are hidden but stay in the table.
        if (result != null && result.getCount() > 0 && result.moveToFirst()) {
            do {
                String path = result.getString(4);
                File f = new File(path);
                if (f.exists() && f.length() > 0) {
                    String name = result.getString(1);
                    String date = result.getString(2);
                    String size = result.getString(3);
                    list.add(new OfficeFile(name, date, size, path));
                }
            } while (result.moveToNext());
        }
        if (result != null) {
            result.close();
        }
        return list;
    }

    public List<OfficeFile> searchByName(String query) {
        List<OfficeFile> list = new ArrayList<>();
        String sql = "SELECT * FROM Bookmark WHERE name LIKE ?";
        // Only a leading % is added, so names that end with the query match: "doc" matches
        // "report.doc" but not "docs.pdf". Unlike getAllBookmarks, this search does not check
        // whether the file exists.
        Cursor result = dbHelper.getReadableDatabase().rawQuery(sql, new String[] {"%" + query});
        if (result != null && result.getCount() > 0 && result.moveToFirst()) {
            do {
                String name = result.getString(1);
                String date = result.getString(2);
                String size = result.getString(3);
                String path = result.getString(4);
                OfficeFile file = new OfficeFile(name, date, size, path);
                file.setHasPassword(PdfUtils.isPasswordProtected(convertFileDao, path));
                list.add(file);
            } while (result.moveToNext());
        }
        if (result != null) {
            result.close();
        }
        return list;
    }
}
