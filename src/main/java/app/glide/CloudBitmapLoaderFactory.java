/*
 * Glide factory that hands each build call a new CloudBitmapLoader bound to the context given
 * here; it ignores the multi-factory and holds nothing to release on teardown.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class CloudBitmapLoaderFactory implements ModelLoaderFactory<String, Bitmap> {

  private Context context;

  public CloudBitmapLoaderFactory(Context context) {
    this.context = context;
  }

  @Override
  public ModelLoader<String, Bitmap> build(MultiModelLoaderFactory multiFactory) {
    return new CloudBitmapLoader(context);
  }

  @Override
  public void teardown() {}
}
