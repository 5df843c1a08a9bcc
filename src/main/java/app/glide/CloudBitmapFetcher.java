/*
 * Glide fetcher that decodes a downsampled bitmap from a cloud or network URL. loadData opens the
 * stream twice through CloudStreams: first to read only the image size, then to decode with a
 * power-of-two sample size chosen for the requested width and height. The stream field is shared
 * with cleanup, which closes whichever stream is currently open.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.amaze.filemanager.utils.cloud.CloudStreams;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

public class CloudBitmapFetcher implements DataFetcher<Bitmap> {

  private Context context;
  private String url;
  private int width;
  private int height;

  private InputStream stream;

  public CloudBitmapFetcher(Context context, String url, int width, int height) {
    this.context = context;
    this.url = url;
    this.width = width;
    this.height = height;
  }

  @Override
  public void loadData(Priority priority, DataFetcher.DataCallback<? super Bitmap> callback) {

    stream = CloudStreams.getInputStream(context, url);

    BitmapFactory.Options options = new BitmapFactory.Options();

    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(stream, null, options);
    cleanup();

    // Doubles while halving again would still meet both targets; e.g. a 4000x3000 image for
    // 500x500 goes 1 to 2 (2000x1500) to 4 (1000x750), then stops because 3000/8 = 375 is below
    // 500, so the decode is 1000x750. A target of zero or less keeps the size at 1.
    int sampleSize = 1;
    while (width > 0 && height > 0
        && options.outWidth / (sampleSize * 2) >= width
        && options.outHeight / (sampleSize * 2) >= height) {
      sampleSize *= 2;
    }
    options.inSampleSize = sampleSize;
    options.inJustDecodeBounds = false;

    stream = CloudStreams.getInputStream(context, url);

    Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);

    callback.onDataReady(bitmap);
  }

  @Override
  public void cleanup() {
    try {
      if (stream != null) {
        stream.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void cancel() {}

  @NonNull
  @Override
  public Class<Bitmap> getDataClass() {
    return Bitmap.class;
  }

  @NonNull
  @Override
  public DataSource getDataSource() {
    return DataSource.REMOTE;
  }
}
