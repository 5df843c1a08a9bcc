package app.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudBitmapLoaderTest {
    @Test
    public void loaderTakesCloudUrlsAndItsFetcherDecodesTheStream() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ModelLoader<String, Bitmap> loader = new CloudBitmapLoaderFactory(context).build(null);
        assertTrue(loader.handles("gdrive:/photos/a.png"));
        assertFalse(loader.handles("/sdcard/a.png"));

        File png = new File(context.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap[] result = new Bitmap[1];
        DataFetcher<Bitmap> fetcher = loader.buildLoadData(png.getPath(), 6, 4, new Options()).fetcher;
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<Bitmap>() {
            @Override public void onDataReady(Bitmap data) { result[0] = data; }
            @Override public void onLoadFailed(Exception e) { }
        });
        fetcher.cleanup();
        assertEquals(6, result[0].getWidth());
    }
}
