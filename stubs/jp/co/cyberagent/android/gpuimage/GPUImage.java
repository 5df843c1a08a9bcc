/*
 * Stand-in for GPUImage (jp.co.cyberagent.android.gpuimage.GPUImage), whose OpenGL ES renderer
 * cannot run here. Only what the app calls: the scale type its view takes, and filtering one image
 * with several filters, computed on the CPU by each filter (see filter.GPUImageFilter).
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {

    public enum ScaleType { CENTER_INSIDE }

    public interface ResponseListener<T> {
        void response(T item);
    }

    /** Hands listener one filtered copy of bitmap per filter, in list order, before returning. */
    public static void getBitmapForMultipleFilters(Bitmap bitmap, List<GPUImageFilter> filters,
                                                   ResponseListener<Bitmap> listener) {
        for (GPUImageFilter filter : filters) {
            listener.response(filter.apply(bitmap));
        }
    }
}
