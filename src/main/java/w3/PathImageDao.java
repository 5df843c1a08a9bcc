package w3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.elrelin.pdfviewer.model.PathImage;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO (Data Access Object) cho bảng Path_Image
 * Lớp này quản lý các thao tác CRUD (Create, Read, Update, Delete) cho bảng Path_Image
 */
public class PathImageDao {

    /**
     * This is the shared singleton helper, so close() below affects every DAO.
     */
    private final DatabaseHelper dbHelper;

    /**
     * Constructor để khởi tạo PathImageDao
     *
     * @param context Context để khởi tạo DatabaseHelper
     */
    public PathImageDao(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    // INSERT - Thêm ảnh mới vào cơ sở dữ liệu
    public long insert(PathImage item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The null lets SQLite assign Id. The seven placeholders follow name, original_path,
        // position, id_convert_file, edit_path, date_add, date_modified. bindString throws on
        // null, so the name, both paths and both dates must already be set.
        SQLiteStatement statement = db.compileStatement("INSERT INTO Path_Image VALUES(null, ?,?,?,?,?,?,?)");

        statement.clearBindings();
        statement.bindString(1, item.getName());
        statement.bindString(2, item.getOriginalPath());
        statement.bindLong(3, item.getPosition());
        statement.bindLong(4, item.getIdConvertFile());
        statement.bindString(5, item.getEditPath());
        statement.bindString(6, item.getDateAdd());
        statement.bindString(7, item.getDateModified());

        long id = statement.executeInsert();
        statement.close();
        return id;
    }

    // UPDATE - Cập nhật tên của ảnh
    public void updateName(String name, long id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("date_modified", com.elrelin.pdfviewer.util.FileUtils.formatDate(new java.util.Date()));
        // The column is declared as Id, and SQLite column names are case-insensitive, so "id"
        // matches it.
        db.update("Path_Image", values, "id = ?", new String[]{String.valueOf(id)});
    }

    // UPDATE - Cập nhật đường dẫn chỉnh sửa của ảnh
    public void updateEditPath(String editPath, long id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("edit_path", editPath);
        values.put("date_modified", com.elrelin.pdfviewer.util.FileUtils.formatDate(new java.util.Date()));
        db.update("Path_Image", values, "id = ?", new String[]{String.valueOf(id)});
    }

    // UPDATE - Cập nhật toàn bộ thông tin của ảnh, bao gồm đường dẫn gốc, đường dẫn chỉnh sửa và tên
    public void updateItem(ImageItem item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("edit_path", item.getEditPath());
        values.put("original_path", item.getOriginalPath());
        values.put("name", item.getName());
        values.put("date_modified", com.elrelin.pdfviewer.util.FileUtils.formatDate(new java.util.Date()));
        // Only the paths and the name change here; position and id_convert_file keep their stored
        // values.
        db.update("Path_Image", values, "id = ?", new String[]{String.valueOf(item.getId())});
    }

    // UPDATE - Cập nhật thông tin ảnh và vị trí của ảnh
    public void updateItemPosition(ImageItem item, int position) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("edit_path", item.getEditPath());
        values.put("original_path", item.getOriginalPath());
        values.put("name", item.getName());
        values.put("position", position);
        values.put("date_modified", com.elrelin.pdfviewer.util.FileUtils.formatDate(new java.util.Date()));
        db.update("Path_Image", values, "id = ?", new String[]{String.valueOf(item.getId())});
    }

    // UPDATE - Cập nhật vị trí của ảnh theo ID
    public void updatePosition(long id, int position) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("date_modified", com.elrelin.pdfviewer.util.FileUtils.formatDate(new java.util.Date()));
        db.update("Path_Image", values, "id = ?", new String[]{String.valueOf(id)});
    }

    // DELETE - Xóa ảnh theo ID
    public void deleteById(long pathImageId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // A failing delete is only printed, so the caller gets no signal.
            db.execSQL("DELETE FROM Path_Image WHERE id = ?", new Long[]{pathImageId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // DELETE - Xóa tất cả ảnh thuộc Pdf_convert_File theo ID
    public void deleteByConvertFileId(long convertFileId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Call this when removing a Pdf_convert_File row, because the schema declares no
            // cascade.
            db.execSQL("DELETE FROM Path_Image WHERE id_convert_file = ?", new Long[]{convertFileId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // SELECT - Lấy tất cả ảnh thuộc Pdf_convert_File theo ID
    public List<ImageItem> getByConvertFileId(long convertFileId) {
        List<ImageItem> items = new ArrayList<>();
        // With no ORDER BY, images come back in query order, not by position. Callers that need
        // page order must sort by position.
        String sql = "SELECT * FROM Path_Image WHERE id_convert_file = " + convertFileId;
        Cursor cursor = dbHelper.query(sql);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    long idPathImage = cursor.getLong(0);
                    String name = cursor.getString(1);
                    String originalPath = cursor.getString(2);
                    int position = cursor.getInt(3);
                    int idConvertFile = cursor.getInt(4);
                    String editPath = cursor.getString(5);
                    String dateAdd = cursor.getString(6);
                    String dateModified = cursor.getString(7);

                    PathImage pathImg = new PathImage(idPathImage, name, originalPath, position, idConvertFile, editPath, dateAdd, dateModified);
                    items.add(new ImageItem(pathImg));
                    cursor.moveToNext();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    /**
     * Đóng kết nối cơ sở dữ liệu
     */
    public void close() {
        if (dbHelper != null) {
            // Closes the database for every DAO that shares the helper. The next
            // getReadableDatabase or getWritableDatabase call opens it again.
            dbHelper.close();
        }
    }
}
