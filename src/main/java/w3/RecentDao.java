/*
 * Records recently opened documents in the Recent table through the shared DatabaseHelper and
 * returns them in reverse cursor order. Rows are read by position: name, date, size and path
 * follow the Id. getAllRecent hides entries whose file is missing or empty and, through PdfUtils
 * and a ConvertFileDao, marks each kept entry as password protected or not.
 */
package w3;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.model.RecentFile;
import com.elrelin.pdfviewer.util.PdfUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentDao {

    private final DatabaseHelper dbHelper;
    private final ConvertFileDao convertDao;

    public RecentDao(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
        convertDao = new ConvertFileDao(context);
    }

    public void insert(RecentFile recentFile) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Each call appends a row, even when the path is already present. Reopening a file
        // therefore adds a second entry unless deleteByPath runs first.
        SQLiteStatement statement = db.compileStatement("INSERT INTO Recent VALUES (null,?,?,?,?)");
        statement.clearBindings();
        statement.bindString(1, recentFile.getName());
        statement.bindString(2, recentFile.getDate());
        statement.bindString(3, recentFile.getSize());
        statement.bindString(4, recentFile.getPath());
        statement.executeInsert();
        statement.close();
    }

    public void deleteByPath(String path) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("DELETE FROM Recent WHERE path = ?", new String[] {path});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<OfficeFile> getAllRecent() {
        List<OfficeFile> list = new ArrayList<>();
        Cursor result = dbHelper.query("SELECT * FROM Recent");
        // Starting at moveToLast and stepping back with moveToPrevious reverses the order the
        // query returns the rows in, so A, B, C come out as C, B, A. On an empty table moveToLast
        // is false and the list stays empty.
        if (result != null && result.moveToLast()) {
            do {
                String path = result.getString(4);
                File f = new File(path);
                // Entries whose file is gone or empty are skipped but remain stored in the table.
                if (f.exists() && f.length() > 0) {
                    String name = result.getString(1);
                    String date = result.getString(2);
                    String size = result.getString(3);
                    OfficeFile file = new OfficeFile(name, date, size, path);
                    file.setHasPassword(PdfUtils.isPasswordProtected(convertDao, path));
                    list.add(file);
                }
            } while (result.moveToPrevious());
        }
        if (result != null) {
            result.close();
        }
        return list;
    }

    public List<OfficeFile> searchByName(String query) {
        List<OfficeFile> list = new ArrayList<>();
        String sql = "SELECT * FROM Recent WHERE name LIKE ?";
        // Only a leading % is added, so names that end with the query match. Unlike getAllRecent,
        // this search checks neither the file nor the password.
        Cursor result = dbHelper.getReadableDatabase().rawQuery(sql, new String[] {"%" + query});
        if (result != null && result.moveToLast()) {
            do {
                String name = result.getString(1);
                String date = result.getString(2);
                String size = result.getString(3);
                String path = result.getString(4);
                OfficeFile file = new OfficeFile(name, date, size, path);
                list.add(file);
            } while (result.moveToPrevious());
        }
        if (result != null) {
            result.close();
        }
        return list;
    }
}
