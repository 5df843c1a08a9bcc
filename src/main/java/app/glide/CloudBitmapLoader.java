/*
 * Glide model loader for string paths with a box, dropbox, gdrive, onedrive, smb or ssh scheme
 * prefix, creating a CloudBitmapFetcher per request that carries the target size.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

public class CloudBitmapLoader implements ModelLoader<String, Bitmap> {

  private Context context;

  public CloudBitmapLoader(Context context) {
    this.context = context;
  }

  @Nullable
  @Override
  public ModelLoader.LoadData<Bitmap> buildLoadData(String model, int width, int height, Options options) {
    // The key is the current time, so it changes from one millisecond to the next and earlier
    // cached results are not matched.
    return new ModelLoader.LoadData<>(new ObjectKey(System.currentTimeMillis()), new CloudBitmapFetcher(context, model, width, height));
  }

  @Override
  public boolean handles(String model) {
    return model.startsWith("box:/")
        || model.startsWith("dropbox:/")
        || model.startsWith("gdrive:/")
        || model.startsWith("onedrive:/")
        || model.startsWith("smb:/") || model.startsWith("ssh:/");
  }
}
