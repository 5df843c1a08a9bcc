package thumbnail;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import io.legere.pdfiumandroid.PdfDocument;
import io.legere.pdfiumandroid.PdfiumCore;

/**
 * Draws page 1 of the PDF a PdfThumbnail names. The file's change time is part of the cache key,
 * so an edited PDF gets a new thumbnail. A locked or broken PDF fails the load, and the caller's
 * error image shows.
 */
public class PdfThumbnailLoader implements ModelLoader<PdfThumbnail, Bitmap> {

    private final Context context;

    PdfThumbnailLoader(Context context) {
        this.context = context;
    }

    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull PdfThumbnail model, int width, int height, @NonNull Options options) {
        File file = new File(model.getPath());
        return new LoadData<>(new ObjectKey(model.getPath() + "@" + file.lastModified()), new Fetcher(context, file));
    }

    @Override
    public boolean handles(@NonNull PdfThumbnail model) {
        return true;
    }

    private static class Fetcher implements DataFetcher<Bitmap> {
        private final Context context;
        private final File file;

        Fetcher(Context context, File file) {
            this.context = context;
            this.file = file;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Bitmap> callback) {
            try (InputStream in = new FileInputStream(file);
                 PdfDocument document = new PdfiumCore(context).newDocument(in, null)) {
                callback.onDataReady(document.renderPage(0, 1f));
            } catch (Exception e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Bitmap> getDataClass() {
            return Bitmap.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class Factory implements ModelLoaderFactory<PdfThumbnail, Bitmap> {
        private final Context context;

        public Factory(Context context) {
            this.context = context.getApplicationContext();
        }

        @NonNull
        @Override
        public ModelLoader<PdfThumbnail, Bitmap> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new PdfThumbnailLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
