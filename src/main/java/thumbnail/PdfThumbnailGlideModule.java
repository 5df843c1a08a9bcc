package thumbnail;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

/**
 * Teaches Glide to load PdfThumbnail models. Named in the manifest as a GlideModule meta-data
 * entry, which Glide reads when it starts (the build runs no annotation processor, so no
 * generated AppGlideModule is there to do this).
 */
@SuppressWarnings("deprecation")
public class PdfThumbnailGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.append(PdfThumbnail.class, Bitmap.class, new PdfThumbnailLoader.Factory(context));
    }
}
