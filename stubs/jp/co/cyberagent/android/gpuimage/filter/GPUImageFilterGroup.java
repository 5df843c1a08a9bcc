/* GPUImage stand-in (see GPUImageFilter): runs its filters one after another, in list order. */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = new ArrayList<>(filters);
    }

    @Override
    public Bitmap apply(Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        for (GPUImageFilter filter : filters) {
            Bitmap next = filter.apply(result);
            result.recycle();
            result = next;
        }
        return result;
    }
}
