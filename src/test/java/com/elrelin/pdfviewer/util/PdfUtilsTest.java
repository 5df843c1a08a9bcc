package com.elrelin.pdfviewer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.elrelin.pdfviewer.model.PathImage;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ImageItem image(String name, int width, int height) throws Exception {
        File file = new File(context.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String path = file.getAbsolutePath();
        return new ImageItem(new PathImage(1, name, path, 0, 1, path, "", ""));
    }

    /** Width > height of each page of the PDF made from a portrait and a landscape image. */
    private List<Boolean> landscapePages(int mode, ImageItem... images) throws Exception {
        File pdf = new File(context.getFilesDir(), "mode" + mode + ".pdf");
        List<File> made = new ArrayList<>();
        PdfUtils.createPdfFromImages(pdf, Arrays.asList(images), context, 80, mode, true, new PdfUtils.PdfImageCallback() {
            @Override
            public void onPageAdded(int page) {
            }

            @Override
            public void onComplete(File file) {
                made.add(file);
            }

            @Override
            public void onError() {
                fail("onError");
            }
        });
        assertEquals(Arrays.asList(pdf), made);
        List<Boolean> landscape = new ArrayList<>();
        try (PDDocument document = PDDocument.load(pdf)) {
            for (PDPage page : document.getPages()) {
                PDRectangle box = page.getMediaBox();
                assertEquals(595 * 842, Math.round(box.getWidth() * box.getHeight()));
                landscape.add(box.getWidth() > box.getHeight());
            }
        }
        return landscape;
    }

    @Test
    public void imagesBecomeOneA4PageEachInTheOrientationAsked() throws Exception {
        ImageItem tall = image("tall.jpg", 300, 600);
        ImageItem wide = image("wide.jpg", 600, 300);
        assertEquals(Arrays.asList(false, true), landscapePages(0, tall, wide));
        assertEquals(Arrays.asList(false, false), landscapePages(1, tall, wide));
        assertEquals(Arrays.asList(true, true), landscapePages(2, tall, wide));
    }

    private static class Result implements SuccessListener {
        boolean success;

        @Override
        public void onSuccess() {
            success = true;
        }

        @Override
        public void onFailure() {
            success = false;
        }
    }

    @Test
    public void setPasswordEncryptsAndUnlockDecrypts() throws Exception {
        File pdf = new File(context.getFilesDir(), "plain.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(pdf);
        }
        Result result = new Result();

        PdfUtils.setPassword(context, pdf.getAbsolutePath(), "secret", result);
        assertTrue(result.success);
        try (PDDocument document = PDDocument.load(pdf)) {
            fail("opened without its password");
        } catch (InvalidPasswordException expected) {
        }
        try (PDDocument document = PDDocument.load(pdf, "secret")) {
            assertTrue(document.isEncrypted());
        }

        result.success = false;
        PdfUtils.unlock(context, pdf.getAbsolutePath(), "secret", result);
        assertTrue(result.success);
        try (PDDocument document = PDDocument.load(pdf)) {
            assertFalse(document.isEncrypted());
            assertEquals(1, document.getNumberOfPages());
        }
    }
}
