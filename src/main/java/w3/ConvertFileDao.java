/*
 * Persists PDF conversion records in the Pdf_convert_File table through the shared DatabaseHelper.
 * insert returns the new row id, and the update, delete and getById methods take that id as
 * convertId to find the row by id_convert_file. The single-purpose updates stamp date_modified
 * with the current time formatted by FileUtils, whereas updateAll writes the item's own
 * date_modified. Each read builds a PDFConverterFile from a row and wraps it in a PdfConvertItem.
 * getAllConvertFiles and getById read columns by position, while getByPath reads them by name.
 */
package w3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.elrelin.pdfviewer.model.PDFConverterFile;
import com.elrelin.pdfviewer.ui.converter.model.PdfConvertItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConvertFileDao {

    private final DatabaseHelper dbHelper;

    public ConvertFileDao(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    // INSERT - Trả về ID của record vừa insert
    public long insert(PDFConverterFile item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The three literal nulls fill id_convert_file (auto-assigned), path and password, so a
        // new row has no path or password until updateNameAndPath, updatePassword or updateAll
        // sets them. The nine placeholders map in order to name, date_add, date_modified, size,
        // count_image, avatar, is_white_margins, image_quality and orientation.
        SQLiteStatement statement = db.compileStatement(
                "INSERT INTO Pdf_convert_File VALUES(null, ?,null,?,?,?,?,?,null,?,?,?)");

        statement.clearBindings();
        statement.bindString(1, item.getName());
        statement.bindString(2, item.getDateAdd());
        statement.bindString(3, item.getDateModified());
        statement.bindLong(4, item.getSize());
        statement.bindLong(5, item.getCountImage());
        statement.bindString(6, item.getAvatar());
        // The boolean is stored as 1 or 0, and the readers treat only 1 as true.
        statement.bindLong(7, item.isWhiteMargins() ? 1 : 0);
        statement.bindLong(8, item.getImageQuality());
        statement.bindLong(9, item.getOrientation());

        // Because id_convert_file is an INTEGER PRIMARY KEY, the returned rowid is that column's
        // value, which callers later pass back as convertId.
        long id = statement.executeInsert();
        statement.close();
        return id;
    }

    // UPDATE - Update name
    public void updateName(String name, long convertId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        // date_modified is refreshed along with the name so the row records when it last changed.
        values.put("date_modified", com.elrelin.pdfviewer.util.FileUtils.formatDate(new Date()));
        // Matches on id_convert_file. An id with no matching row updates nothing and raises no
        // error.
        db.update("Pdf_convert_File", values, "id_convert_file = ?", new String[]{String.valueOf(convertId)});
    }

    // UPDATE - Update name và path
    public void updateNameAndPath(String name, String path, long convertId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("path", path);
        values.put("date_modified", com.elrelin.pdfviewer.util.FileUtils.formatDate(new Date()));
        db.update("Pdf_convert_File", values, "id_convert_file = ?", new String[]{String.valueOf(convertId)});
    }

    // UPDATE - Update password
    public void updatePassword(String password, long convertId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("password", password);
        values.put("date_modified", com.elrelin.pdfviewer.util.FileUtils.formatDate(new Date()));
        db.update("Pdf_convert_File", values, "id_convert_file = ?", new String[]{String.valueOf(convertId)});
    }

    // UPDATE - Update all fields
    public void updateAll(PDFConverterFile item, long convertId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", item.getName());
        values.put("path", item.getPath());
        // Unlike the narrower updates, date_modified here comes from the item rather than the
        // clock. Every column except id_convert_file and date_add is overwritten from the item,
        // path and password included.
        values.put("date_modified", item.getDateModified());
        values.put("size", item.getSize());
        values.put("count_image", item.getCountImage());
        values.put("avatar", item.getAvatar());
        values.put("password", item.getPassword());
        values.put("is_white_margins", item.isWhiteMargins() ? 1 : 0);
        values.put("image_quality", item.getImageQuality());
        values.put("orientation", item.getOrientation());
        db.update("Pdf_convert_File", values, "id_convert_file = ?", new String[]{String.valueOf(convertId)});
    }

    // UPDATE - Update count and avatar
    public void updateAvatarAndCount(String avatar, int countImage, long convertId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("count_image", countImage);
        values.put("avatar", avatar);
        values.put("date_modified", com.elrelin.pdfviewer.util.FileUtils.formatDate(new Date()));
        db.update("Pdf_convert_File", values, "id_convert_file = ?", new String[]{String.valueOf(convertId)});
    }

    // DELETE by ID
    public void deleteById(long convertId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // SQL errors are printed and swallowed. Path_Image rows that point at this id are not
            // touched here.
            db.execSQL("DELETE FROM Pdf_convert_File WHERE id_convert_file = ?", new Long[]{convertId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // SELECT - Get all convert files
    public List<PdfConvertItem> getAllConvertFiles() {
        List<PdfConvertItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM Pdf_convert_File";
            cursor = dbHelper.query(sql);
            // Columns are read by position, so the order must match the CREATE TABLE in
            // DatabaseHelper: 0 id, 1 name, 2 path, 3 date_add, 4 date_modified, 5 size, 6
            // count_image, 7 avatar, 8 password, 9 is_white_margins, 10 image_quality, 11
            // orientation.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int idConvertFili = cursor.getInt(0);
                    String name = cursor.getString(1);
                    String pathFili = cursor.getString(2);
                    String dateAdd = cursor.getString(3);
                    String dateModified = cursor.getString(4);
                    long size = cursor.getLong(5);
                    int countImage = cursor.getInt(6);
                    String avatar = cursor.getString(7);
                    String password = cursor.getString(8);
                    int whiteMargins = cursor.getInt(9);
                    int imageQuality = cursor.getInt(10);
                    int orientation = cursor.getInt(11);

                    // Rows with a size of 0 or less are left out of the list, though they stay in
                    // the table.
                    if(size > 0){
                        PDFConverterFile pdfFile = new PDFConverterFile(idConvertFili, name, pathFili, dateAdd, dateModified,
                                size, countImage, avatar, password, whiteMargins == 1, imageQuality, orientation);
                        items.add(new PdfConvertItem(pdfFile));
                    }

                } while (cursor.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            if (cursor != null) cursor.close();
        }
        return items;
    }

    // SELECT - Get by ID
    public PdfConvertItem getById(long id) {
        String sql = "SELECT * FROM Pdf_convert_File WHERE id_convert_file = " + id;
        Cursor cursor = dbHelper.query(sql);
        PdfConvertItem item = null;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // The loop keeps the last row it reads. Since id_convert_file is the primary key
                // there is at most one such row, and item stays null when none matches.
                while (!cursor.isAfterLast()) {
                    int idConvertFili = cursor.getInt(0);
                    String name = cursor.getString(1);
                    String pathFili = cursor.getString(2);
                    String dateAdd = cursor.getString(3);
                    String dateModified = cursor.getString(4);
                    long size = cursor.getLong(5);
                    int countImage = cursor.getInt(6);
                    String avatar = cursor.getString(7);
                    String password = cursor.getString(8);
                    int whiteMargins = cursor.getInt(9);
                    int imageQuality = cursor.getInt(10);
                    int orientation = cursor.getInt(11);

                    PDFConverterFile pdfFile = new PDFConverterFile(idConvertFili, name, pathFili, dateAdd, dateModified,
                            size, countImage, avatar, password, whiteMargins == 1, imageQuality, orientation);
                    item = new PdfConvertItem(pdfFile);
                    cursor.moveToNext();
                }
            }
        }
        if (cursor != null) cursor.close();
        return item;
    }

    // SELECT - Get by path
    public PdfConvertItem getByPath(String path) {
        PdfConvertItem result = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // With LIKE, any % or _ in the path acts as a wildcard, and ASCII letters match
            // case-insensitively, so the rows are read up to the first whose path is equal. The
            // method returns null if none is.
            cursor =
                    db.query(
                            "Pdf_convert_File",
                            null,
                            "path" + " LIKE ?",
                            new String[]{String.valueOf(path)},
                            null,
                            null,
                            null);
            if (cursor != null) {
                boolean found = false;
                // The scan starts before the first row and stops on the first exact match, leaving
                // the cursor on that row for the reads below.
                while (!found && cursor.moveToNext()) {
                    // String.valueOf turns a null path into the text "null", so a null argument
                    // searches for that literal string instead of failing.
                    found = String.valueOf(path).equals(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                }
                if (found) {
                    // Columns are looked up by name, so this read does not depend on column order.
                    // getColumnIndexOrThrow throws if a column is absent.
                    int idConvertFili =
                            cursor.getInt(cursor.getColumnIndexOrThrow("id_convert_file"));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    String pathFili = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                    String dateAdd = cursor.getString(cursor.getColumnIndexOrThrow("date_add"));
                    String dateModified =
                            cursor.getString(cursor.getColumnIndexOrThrow("date_modified"));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow("size"));
                    int countImage = cursor.getInt(cursor.getColumnIndexOrThrow("count_image"));
                    String avatar = cursor.getString(cursor.getColumnIndexOrThrow("avatar"));
                    String password = cursor.getString(cursor.getColumnIndexOrThrow("password"));
                    // Only a stored value of exactly 1 counts as true.
                    int whiteMargins =
                            cursor.getInt(cursor.getColumnIndexOrThrow("is_white_margins"));
                    int imageQuality = cursor.getInt(cursor.getColumnIndexOrThrow("image_quality"));
                    int orientation = cursor.getInt(cursor.getColumnIndexOrThrow("orientation"));

                    PDFConverterFile pdfFile =
                            new PDFConverterFile(
                                    idConvertFili,
                                    name,
                                    pathFili,
                                    dateAdd,
                                    dateModified,
                                    size,
                                    countImage,
                                    avatar,
                                    password,
                                    whiteMargins == 1,
                                    imageQuality,
                                    orientation);
                    result = new PdfConvertItem(pdfFile);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
