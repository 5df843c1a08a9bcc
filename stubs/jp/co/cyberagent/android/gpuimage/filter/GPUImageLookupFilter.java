/*
 * GPUImage stand-in (see GPUImageFilter): the colour lookup table is not applied here; the filter
 * passes the image through unchanged.
 */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageLookupFilter extends GPUImageFilter {
    private Bitmap lookupTable;

    public void setBitmap(Bitmap bitmap) {
        this.lookupTable = bitmap;
    }
}
