/*
 * Builds PDFs from images and adds or removes password encryption with iText. createPdfFromImages
 * decodes each image, rotates it by its EXIF tag, scales it to an A4 box, re-encodes it as JPEG
 * and centres it on its own page, reporting through PdfImageCallback. setPassword and unlock both
 * copy the file into the cache, read from the copy and rewrite the original path. They then ask
 * FileUtils to scan the result and report through SuccessListener.
 */
package com.elrelin.pdfviewer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.elrelin.pdfviewer.model.PDFConverterFile;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;
import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.crypto.BadPasswordException;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.ReaderProperties;
import com.itextpdf.kernel.pdf.WriterProperties;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.Image;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import w3.ConvertFileDao;

public class PdfUtils {

    /**
     * Answers from the stored conversion record only, without opening the PDF. It returns true
     * just when dao is non-null, a record exists for the path, and its password is neither null
     * nor empty.
     */
    public static boolean isPasswordProtected(ConvertFileDao dao, String path) {
        if (dao != null) {
            PDFConverterFile pdfConverterFile = dao.getByPath(path);
            if (pdfConverterFile != null) {
                String key = pdfConverterFile.getPassword();
                return key != null && !key.isEmpty();
            }
        }
        return false;
    }

    /**
     * Writes one page per decodable image, in list order. After each placed image it calls
     * onPageAdded with the list index, then calls onComplete once the file is closed, or onError.
     * An empty list returns at once with no callback. useDevice must be 0 (orientation chosen per
     * image), 1 (portrait A4) or 2 (rotated A4).
     */
    public static void createPdfFromImages(File outputPdf, List<ImageItem> imageItems, Context context, int quality, int useDevice, boolean paddingModel, PdfImageCallback callback) {
        if (imageItems.size() >= 1) {
            try {
                PdfDocument pdfDoc = new PdfDocument(new PdfWriter(outputPdf));
                Document document;
                // Picks which page box is used to centre each image: true uses PageSize.A4 and
                // false uses PageSize.A4.rotate(). It must match the box passed to addNewPage for that
                // image.
                boolean islandscape;
                switch (useDevice) {
                    case 0:
                        document = new Document(pdfDoc);
                        islandscape = false;
                        break;
                    case 1:
                        document = new Document(pdfDoc, PageSize.A4);
                        islandscape = true;
                        break;
                    case 2:
                        document = new Document(pdfDoc, PageSize.A4.rotate());
                        islandscape = false;
                        break;
                    default:
                        // IllegalStateException is not an IOException, so an unknown useDevice
                        // escapes both catches and reaches the caller with no callback.
                        throw new IllegalStateException("Unexpected value: " + useDevice);
                }
                for (int index = 0; index < imageItems.size(); index++) {
                    try {
                        Bitmap bitmap;
                        if (imageItems.get(index).getEditPath().contains("content://")) {
                            bitmap =
                                    MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(imageItems.get(index).getEditPath()));
                        } else {
                            bitmap = BitmapFactory.decodeFile(imageItems.get(index).getEditPath());
                        }
                        // An undecodable image is skipped without a callback and gets no page.
                        if (bitmap != null) {
                            // EXIF rotation runs before the orientation test below. A photo stored
                            // sideways with a 90 degree tag is therefore judged by its upright
                            // width and height.
                            bitmap = rotateBitmapByExif(context, imageItems.get(index).getEditPath(), bitmap);
                            switch (useDevice) {
                                case 0:
                                    // In mode 0, a portrait bitmap (width < height) gets the
                                    // PageSize.A4 box and anything else, including a square, gets
                                    // the rotated box.
                                    if (bitmap.getWidth() < bitmap.getHeight()) {
                                        bitmap = scaleBitmapToFit(bitmap, (int) PageSize.A4.getWidth(), (int) PageSize.A4.getHeight(), paddingModel,
                                                true);
                                        // The page is added before the image is positioned, so
                                        // getNumberOfPages below names this new page.
                                        pdfDoc.addNewPage(PageSize.A4);
                                        islandscape = true;
                                    } else {
                                        bitmap = scaleBitmapToFit(bitmap, (int) PageSize.A4.rotate().getWidth(),
                                                (int) PageSize.A4.rotate().getHeight(), paddingModel, false);
                                        pdfDoc.addNewPage(PageSize.A4.rotate());
                                        islandscape = false;
                                    }
                                    break;
                                case 1:
                                    bitmap = scaleBitmapToFit(bitmap, (int) PageSize.A4.getWidth(), (int) PageSize.A4.getHeight(),
                                            paddingModel, true);
                                    pdfDoc.addNewPage(PageSize.A4);
                                    islandscape = true;
                                    break;
                                case 2:
                                    bitmap = scaleBitmapToFit(bitmap, (int) PageSize.A4.rotate().getWidth(),
                                            (int) PageSize.A4.rotate().getHeight(), paddingModel, false);
                                    pdfDoc.addNewPage(PageSize.A4.rotate());
                                    islandscape = false;
                                    break;
                            }
                            // The bitmap is re-encoded as JPEG at the given quality before iText
                            // sees it, so the PDF holds JPEG data whatever the source format was.
                            Image img =
                                    new Image(ImageDataFactory.create(PdfUtils.compressBitmapToJpeg(bitmap,
                                            quality)));
                            if (islandscape) {
                                // Centres the scaled bitmap by halving the leftover space.
                                // Example: a box value of 600 and a bitmap width of 500 give an
                                // offset of 50. The image goes on the page just added.
                                img.setFixedPosition(pdfDoc.getNumberOfPages(), (PageSize.A4.getWidth() - bitmap.getWidth()) / 2,
                                        (PageSize.A4.getHeight() - bitmap.getHeight()) / 2);
                            } else {
                                img.setFixedPosition(pdfDoc.getNumberOfPages(), (PageSize.A4.rotate().getWidth() - bitmap.getWidth()) / 2,
                                        (PageSize.A4.rotate().getHeight() - bitmap.getHeight()) / 2);
                            }
                            document.add(img);
                            bitmap.recycle();
                            callback.onPageAdded(index);
                        }

                    } catch (OutOfMemoryError e) {
                        // An out-of-memory failure on one image calls onError and the loop moves
                        // on. onError can therefore be followed by more onPageAdded calls and by
                        // onComplete.
                        e.printStackTrace();
                        callback.onError();

                    } catch (IOException e) {
                        // Closes the writer before rethrowing, so the outer catch reports a single
                        // onError and no further images are processed.
                        pdfDoc.getWriter().close();
                        throw e;
                    }
                }
                // Closing the document finishes the file. It must happen before the media scan and
                // onComplete so both see the complete PDF.
                document.close();
                FileUtils.scanMediaFile(context, outputPdf);
                callback.onComplete(outputPdf);
            } catch (IOException e) {
                e.printStackTrace();
                callback.onError();
            }
        }
    }

    /**
     * Holds the whole encoded JPEG in memory and returns it as one array. quality follows
     * Bitmap.compress, from 0 to 100.
     */
    public static byte[] compressBitmapToJpeg(Bitmap bitmap, int quality) throws OutOfMemoryError {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        return byteArray;
    }

    /**
     * Draws a filled circle of radius 24 centred on a 48 by 48 transparent ARGB bitmap. color is a
     * color resource id resolved through the context's resources.
     */
    private Bitmap createCircleBitmap(Context context, int color) {
        int size = 48;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(context.getResources().getColor(color));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    /**
     * Scales to the largest size that keeps the aspect ratio and fits inside maxWidth by
     * maxHeight. Small images are enlarged as well as large ones shrunk.
     */
    private static Bitmap scaleBitmapToFit(Bitmap bitmap, int maxWidth, int maxHeight,
                                           boolean hasMarginModel, boolean isFitLandscape) throws OutOfMemoryError {
        if (hasMarginModel) {
            int margins;
            // The margin is subtracted once from each limit. The cast happens before the integer
            // division, so if getHeight() gave 840 the margin would be 56.
            if (isFitLandscape) {
                margins = (int) (PageSize.A4.getHeight()) / 15;
            } else {
                // The margin depends on isFitLandscape, not on the box passed in. If getWidth()
                // gave 600, this branch would give 60.
                margins = (int) (PageSize.A4.getWidth()) / 10;
            }

            maxWidth -= margins;
            maxHeight -= margins;
        }
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // widthRatio is the image's width-to-height ratio and heightRatio is the box's. Example: a
        // 1000 by 500 image in a 500 by 800 box gives 2.0 against 0.625. The width then fills at
        // 500 and the height becomes 500 times 500 over 1000, which is 250.
        float widthRatio = (float) width / height;
        float heightRatio = (float) maxWidth / maxHeight;

        int newWidth, newHeight;
        if (widthRatio > heightRatio) {
            newWidth = maxWidth;
            newHeight = (int) ((float) height * maxWidth / width);
        } else {
            newHeight = maxHeight;
            newWidth = (int) ((float) width * maxHeight / height);
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
    }

    /**
     * Reads the EXIF orientation of the file behind path, first turning a content URI into a file
     * path through FileUtils.getDataPath. Only the 90, 180 and 270 degree tags rotate; a missing
     * tag or any other value gives an identity matrix. An unreadable file throws IOException to
     * the caller.
     */
    public static Bitmap rotateBitmapByExif(Context context, String path,
                                            Bitmap input) throws IOException {
        ExifInterface ei = null;
        if (path.contains("content://")) {
            Uri inputUri = Uri.parse(path);
            path = FileUtils.getDataPath(inputUri, context);
            ei = new ExifInterface(path);
        } else ei = new ExifInterface(path);

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;

            case ExifInterface.ORIENTATION_NORMAL:
            default:
                break;
        }

        return Bitmap.createBitmap(input, 0, 0, input.getWidth(),
                input.getHeight(), matrix, true);
    }

    /**
     * Encrypts the PDF in place. The original is copied to a cache file named by the current
     * milliseconds and read from that copy, because opening the writer on filePath truncates the
     * original. The same password bytes, in the platform default charset, serve as both user and
     * owner password.
     */
    public static void setPassword(Context context, String filePath, String password, SuccessListener successListener) {
        try {
            File tempFile =
                    new File(context.getCacheDir(),
                            String.valueOf(System.currentTimeMillis()) + ".pdf");
            FileUtils.copyFile(new File(filePath), tempFile);

            WriterProperties stampingProperties = new WriterProperties();

            try (PdfReader reader = new PdfReader(tempFile);
                 PdfWriter writer = new PdfWriter(filePath, stampingProperties.setStandardEncryption(password.getBytes(), password.getBytes(),
                         2052, 10))) {
                PdfDocument pdfDoc = new PdfDocument(reader, writer);

                pdfDoc.close();
            } finally {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
            FileUtils.scanMediaFile(context, new File(filePath));
            successListener.onSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            successListener.onFailure();
        }

    }

    /**
     * Removes the password in place with the same copy-then-rewrite steps, but first opens and
     * closes the copy with the password as a check. A wrong password throws BadPasswordException
     * before any writer on filePath exists, so the original stays untouched and onFailure is
     * called.
     */
    public static void unlock(Context context, String filePath, String password, SuccessListener successListener) {
        try {
            File tempFile =
                    new File(context.getCacheDir(),
                            String.valueOf(System.currentTimeMillis()) + ".pdf");
            FileUtils.copyFile(new File(filePath), tempFile);

            ReaderProperties props =
                    new ReaderProperties().setPassword(password.getBytes());

            try (PdfReader check = new PdfReader(tempFile.getAbsolutePath(), props)) {
                new PdfDocument(check).close();
            }
            // No WriterProperties are given here, unlike setPassword.
            PdfDocument pdfDoc = new PdfDocument(new PdfReader(tempFile.getAbsolutePath(), props), new PdfWriter(filePath));
            pdfDoc.close();
            if (tempFile.exists()) {
                tempFile.delete();
            }
            FileUtils.scanMediaFile(context, new File(filePath));
            successListener.onSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            successListener.onFailure();
        } catch (BadPasswordException e) {
            e.printStackTrace();
            successListener.onFailure();
        }

    }

    /**
     * onPageAdded receives the index in the input list, so skipped images leave gaps. onError may
     * fire more than once in a single run.
     */
    public interface PdfImageCallback {
        void onPageAdded(int page);

        void onComplete(File file);

        void onError();
    }
}
