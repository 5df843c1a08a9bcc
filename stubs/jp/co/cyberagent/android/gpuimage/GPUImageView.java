/*
 * Stand-in for GPUImage's GPUImageView, which renders through OpenGL ES, not available here. This
 * view shows its image with the current filter applied (computed on the CPU, see
 * filter.GPUImageFilter) in an ImageView that fits it inside the view.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap image;
    private Bitmap rendered;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        requestRender();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    /** Filters the image again and shows the result. */
    public void requestRender() {
        if (image == null) return;
        rendered = filter.apply(image);
        imageView.setImageBitmap(rendered);
    }

    /** A copy of the shown result, which the caller may recycle. */
    public Bitmap capture() throws InterruptedException {
        if (rendered == null) return null;
        return rendered.copy(Bitmap.Config.ARGB_8888, true);
    }
}
