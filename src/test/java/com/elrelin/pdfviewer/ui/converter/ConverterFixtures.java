package com.elrelin.pdfviewer.ui.converter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.elrelin.pdfviewer.model.PDFConverterFile;
import com.elrelin.pdfviewer.model.PathImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import w3.ConvertFileDao;
import w3.DatabaseHelper;
import w3.PathImageDao;

/** Pictures and converter records the converter tests start from. */
public final class ConverterFixtures {
    private ConverterFixtures() {
    }

    public static File jpeg(Context context, String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The database helper is one instance for the whole run: each test starts with no records. */
    public static void clearRecords(Context context) {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        db.execute("DELETE FROM Pdf_convert_File");
        db.execute("DELETE FROM Path_Image");
    }

    /** A record with one image row per name, at positions 0..n-1, and the given PDF path. */
    public static long record(Context context, String pdfPath, String password, String... names)
            throws Exception {
        String date = "01/01/2026 10:00:00";
        String first = jpeg(context, names[0]).getAbsolutePath();
        PDFConverterFile file = new PDFConverterFile("Trip", pdfPath, date,
                date, 100, names.length, first, password, false, 100, 0);
        ConvertFileDao files = new ConvertFileDao(context);
        long id = files.insert(file);
        files.updateAll(file, id); // insert leaves path and password null
        PathImageDao images = new PathImageDao(context);
        for (int i = 0; i < names.length; i++) {
            String path = jpeg(context, names[i]).getAbsolutePath();
            images.insert(new PathImage(names[i], path, i, id, path, date, date));
        }
        return id;
    }

    /** Lets worker threads finish while running what they post to the main thread. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
