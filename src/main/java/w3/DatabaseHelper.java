/*
 * Opens the single SQLite file "filedatabase.db", which every DAO reaches through getInstance. On
 * a fresh install at version 2, onCreate builds all four tables. For a version 1 database,
 * onUpgrade adds only the two conversion tables that version lacked. query and execute run raw SQL
 * text without bound arguments.
 */
package w3;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * A lazily created, process-wide instance, so every DAO works on the same helper and
     * connection.
     */
    private static DatabaseHelper instance;

    private DatabaseHelper(@Nullable Context context, @Nullable String name,
                           @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static DatabaseHelper getInstance(Context context) {
        // Locking on the class ensures that two threads calling at the same moment still create
        // only one helper. Contexts passed on later calls are ignored.
        synchronized (DatabaseHelper.class) {
            if (instance == null) {
                // SQLiteOpenHelper compares the version 2 given here with the file's stored
                // version: it calls onCreate for a new file and onUpgrade when the stored version
                // is older.
                instance = new DatabaseHelper(context, "filedatabase.db", null, 2);
            }
        }
        return instance;
    }

    /**
     * The caller must close the returned cursor. Because no arguments are bound, any values must
     * already be in the SQL text.
     */
    public Cursor query(String sql) {
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery(sql, null);
    }

    public void execute(String sql) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets each statement run without error when the table is already there.
        // Bookmark and Recent share one five-column layout that their DAOs read by position.
        db.execSQL("CREATE TABLE IF NOT EXISTS Bookmark (" +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name VARCHAR(50)," +
                "date VARCHAR(50)," +
                "size VARCHAR(20)," +
                "path VARCHAR(200))");

        db.execSQL("CREATE TABLE IF NOT EXISTS Recent (" +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name VARCHAR(50)," +
                "date VARCHAR(50)," +
                "size VARCHAR(20)," +
                "path VARCHAR(200))");

        // ConvertFileDao's positional reads and its VALUES list both depend on this column order,
        // so reordering the columns breaks both.
        db.execSQL("CREATE TABLE IF NOT EXISTS Pdf_convert_File (" +
                "id_convert_file INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name VARCHAR(50)," +
                "path VARCHAR(200)," +
                "date_add VARCHAR(50)," +
                "date_modified VARCHAR(50)," +
                "size INTEGER," +
                "count_image INTEGER," +
                "avatar VARCHAR(200)," +
                "password VARCHAR(200)," +
                "is_white_margins INTEGER," +
                "image_quality INTEGER," +
                "orientation INTEGER)");

        db.execSQL("CREATE TABLE IF NOT EXISTS Path_Image (" +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name VARCHAR(50)," +
                "original_path VARCHAR(200)," +
                "position INTEGER," +
                "id_convert_file INTEGER," +
                "edit_path VARCHAR(200)," +
                "date_add VARCHAR(50)," +
                "date_modified VARCHAR(50)," +
                "FOREIGN KEY (id_convert_file) REFERENCES Pdf_convert_File(id_convert_file))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only oldVersion 1 is handled. A version 1 database already has Bookmark and Recent, so
        // the two conversion tables are added with the same definitions as in onCreate.
        switch (oldVersion) {
            case 1:
                db.execSQL("CREATE TABLE IF NOT EXISTS Pdf_convert_File (" +
                        "id_convert_file INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "name VARCHAR(50)," +
                        "path VARCHAR(200)," +
                        "date_add VARCHAR(50)," +
                        "date_modified VARCHAR(50)," +
                        "size INTEGER," +
                        "count_image INTEGER," +
                        "avatar VARCHAR(200)," +
                        "password VARCHAR(200)," +
                        "is_white_margins INTEGER," +
                        "image_quality INTEGER," +
                        "orientation INTEGER)");

                db.execSQL("CREATE TABLE IF NOT EXISTS Path_Image (" +
                        "Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "name VARCHAR(50)," +
                        "original_path VARCHAR(200)," +
                        "position INTEGER," +
                        "id_convert_file INTEGER," +
                        "edit_path VARCHAR(200)," +
                        "date_add VARCHAR(50)," +
                        "date_modified VARCHAR(50)," +
                        "FOREIGN KEY (id_convert_file) REFERENCES Pdf_convert_File(id_convert_file))");
                break;
        }
    }
}
