package com.elrelin.pdfviewer.ui.editImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.model.PathImage;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h740dp")
public class EditImageActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String originalPath;

    private EditImageActivity open(int type) throws Exception {
        File original = new File(context.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        try (OutputStream out = new FileOutputStream(original)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        originalPath = original.getAbsolutePath();
        ImageItem item = new ImageItem(new PathImage("photo.jpg", originalPath, 0, 1, originalPath, "", ""));
        Intent intent = new Intent(context, EditImageActivity.class)
                .putExtra("edit_image_key", item)
                .putExtra("type_edit_image_key", type);
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + 20, y, 0));
    }

    /** Presses Done; the path the screen hands back, or null when it hands back nothing. */
    private static String done(EditImageActivity activity) {
        activity.findViewById(R.id.tvDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        return result == null ? null : result.getStringExtra("edit_image_save_key");
    }

    private static RecyclerView list(EditImageActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void strokeIsSavedAndUndoTakesItBack() throws Exception {
        EditImageActivity drawn = open(2);
        await(() -> list(drawn, R.id.recyclerViewBrush).getAdapter().getItemCount() > 0);
        stroke(drawn.findViewById(R.id.drawImageView));
        String saved = done(drawn);
        assertNotEquals(originalPath, saved);
        Bitmap result = BitmapFactory.decodeFile(saved);
        assertNotNull(result);
        assertEquals(60, result.getWidth());

        EditImageActivity undone = open(2);
        await(() -> list(undone, R.id.recyclerViewBrush).getAdapter().getItemCount() > 0);
        stroke(undone.findViewById(R.id.drawImageView));
        undone.findViewById(R.id.imgUndo).performClick();
        assertNull(done(undone));
    }

    @Test
    public void grayscaleSavesGreyPixels() throws Exception {
        EditImageActivity activity = open(3);
        RecyclerView filters = list(activity, R.id.rcFilter);
        await(() -> filters.findViewHolderForAdapterPosition(1) != null);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.imgSaveFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap result = BitmapFactory.decodeFile(done(activity));
        int pixel = result.getPixel(30, 20);
        assertTrue(Math.abs(Color.red(pixel) - Color.green(pixel)) <= 3);
        assertTrue(Math.abs(Color.green(pixel) - Color.blue(pixel)) <= 3);
        assertTrue(Color.red(pixel) < 150);
    }
}
